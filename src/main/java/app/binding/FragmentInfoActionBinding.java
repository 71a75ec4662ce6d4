/*
 * Binds R.layout.fragment_info_action: inflate creates the layout and bind finds two image views
 * and two text views under ids starting with info_action_. bind fails on the first one that is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * View binding for R.layout.fragment_info_action: a card with image, title, content and a dismiss button.
 */
public final class FragmentInfoActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields drop the info_action_ prefix: image is R.id.info_action_image, and likewise title,
   * content and dismiss.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView dismiss;

  private FragmentInfoActionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView title,
      @NonNull TextView content,
      @NonNull ImageView dismiss) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.content = content;
    this.dismiss = dismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes, since there is no
    // parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_action, parent, false);
    // attachToParent true with a null parent throws here; the one-argument inflate never reaches
    // this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.info_action_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.info_action_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info_action_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // If image, title and content are found but there is no dismiss view, id is
      // R.id.info_action_dismiss and the exception names it.
      id = R.id.info_action_dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // All four were found; the root is cast to LinearLayout, so a different root type throws
      // ClassCastException.
      return new FragmentInfoActionBinding((LinearLayout) rootView, image, title, content, dismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
