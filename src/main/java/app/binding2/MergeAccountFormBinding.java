/*
 * Binds the merge_account_form layout, a form with email and password inputs, their
 * TextInputLayout wrappers, a title, a subtitle, an icon and a submit button. inflate builds the
 * tree from the layout, can attach it to a parent, and passes the root to bind. bind looks up the
 * eight children by id in a fixed order and builds the binding only when all are present.
 * Otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import mergeaccount.R;

public final class MergeAccountFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton submitButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MyWellnessEditText emailInput;

  @NonNull
  public final MyWellnessEditText passwordInput;

  /**
   * Looked up by its own id, separately from emailInput, so callers reach the wrapper and the
   * field independently.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final MyWellnessTextView titleText;

  @NonNull
  public final MyWellnessTextView subtitleText;

  private MergeAccountFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundButton submitButton, @NonNull ImageView iconImage,
      @NonNull MyWellnessEditText emailInput, @NonNull MyWellnessEditText passwordInput,
      @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull MyWellnessTextView titleText, @NonNull MyWellnessTextView subtitleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.iconImage = iconImage;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeAccountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root here. Attaching is a separate step,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.merge_account_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeAccountFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A failed lookup breaks to the lines after the block with id still set to that step's id. For
    // example, a layout lacking password_layout passes the first five lookups, and the message
    // names password_layout.
    missingId: {
      id = R.id.submit_button;
      RoundButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.email_input;
      MyWellnessEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      MyWellnessEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.form_title;
      MyWellnessTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_subtitle;
      MyWellnessTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's top element to be a RelativeLayout; any other
      // type throws ClassCastException after all lookups have succeeded.
      return new MergeAccountFormBinding((RelativeLayout) rootView, submitButton, iconImage,
          emailInput, passwordInput, emailLayout, passwordLayout, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/name form, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
