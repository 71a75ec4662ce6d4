/*
 * Inflates fragment_recover_password and looks up its two required children by id, the e-mail
 * field and the send button, failing fast if either is absent. Both inflate overloads end in bind,
 * which also serves a view inflated elsewhere.
 */
package com.solnotor.mywellness.sdk.android.login.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

/**
 * Binds R.layout.fragment_recover_password: the e-mail field and the send button.
 */
public final class FragmentRecoverPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyWellnessEditText input;

  @NonNull
  public final RoundButton button;

  private FragmentRecoverPasswordBinding(@NonNull LinearLayout rootView, @NonNull MyWellnessEditText input, @NonNull RoundButton button) {
    this.rootView = rootView;
    this.input = input;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so parent only lends layout
    // params. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recover_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block keeps in id the lookup being tried. The first missing view breaks out,
    // and that id's resource name goes into the NullPointerException.
    missingId: {
      id = R.id.recover_input;
      MyWellnessEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.recover_button;
      RoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a layout whose root is another type throws
      // ClassCastException.
      return new FragmentRecoverPasswordBinding((LinearLayout) rootView, input, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
