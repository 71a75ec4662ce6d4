/*
 * Binds the icon, title and content views of view_row_info. The layout is inflated straight into a
 * given parent, and the three views are then looked up inside that parent, which serves as the
 * binding's root.
 */
package com.solnotor.mywellness.v2.features.home.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * Typed references to the views of the view_row_info layout, merged into the RowInfoView that
 * hosts it.
 */
public final class ViewRowInfoBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  /**
   * Private, so instances come only from bind after its lookups succeed.
   */
  private ViewRowInfoBinding(@NonNull ViewGroup rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView content) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRowInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // This inflate call attaches the views to the parent and returns no separate root, so bind
    // must search the parent itself.
    inflater.inflate(R.layout.view_row_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRowInfoBinding bind(@NonNull ViewGroup rootView) {
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.row_info_image);
    TextView title = ViewBindings.findChildViewById(rootView, R.id.row_info_title);
    TextView content = ViewBindings.findChildViewById(rootView, R.id.row_info_content);
    // All three views are required; a layout lacking any of them fails here at once rather than on
    // first use.
    if (image == null || title == null || content == null) {
      throw new NullPointerException("Missing required view in view_row_info");
    }
    return new ViewRowInfoBinding(rootView, image, title, content);
  }
}
