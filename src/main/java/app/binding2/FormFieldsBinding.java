/*
 * Gives typed access to the views of the form fields layout: a round button, a bezel image view, a
 * linear container, five edit texts, five text input layouts and a relative footer under a
 * relative layout root. inflate creates the tree from Layouts.formFields and passes it to bind.
 * bind finds all fourteen children by id before calling the private constructor. Every field is
 * final and set only there, so an instance's references do not change after binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import app.ids2.Ids;
import app.ids2.Layouts;

public final class FormFieldsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final BezelImageView avatarImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyWellnessEditText firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout fifthLayout;

  @NonNull
  public final TextInputLayout fourthLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final MyWellnessEditText secondInput;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final MyWellnessEditText thirdInput;

  @NonNull
  public final MyWellnessEditText fifthInput;

  @NonNull
  public final MyWellnessEditText fourthInput;

  @NonNull
  public final RelativeLayout footer;

  /**
   * The parameter list groups the first three inputs, then all five layouts, then the last two
   * inputs, which is not the field declaration order; new calls must follow this list.
   */
  private FormFieldsBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton button,
      @NonNull BezelImageView avatarImage, @NonNull LinearLayout container,
      @NonNull MyWellnessEditText firstInput, @NonNull MyWellnessEditText secondInput,
      @NonNull MyWellnessEditText thirdInput, @NonNull TextInputLayout firstLayout,
      @NonNull TextInputLayout secondLayout, @NonNull TextInputLayout thirdLayout,
      @NonNull TextInputLayout fourthLayout, @NonNull TextInputLayout fifthLayout,
      @NonNull MyWellnessEditText fourthInput, @NonNull MyWellnessEditText fifthInput,
      @NonNull RelativeLayout footer) {
    this.rootView = rootView;
    this.button = button;
    this.avatarImage = avatarImage;
    this.container = container;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.fifthLayout = fifthLayout;
    this.fourthLayout = fourthLayout;
    this.secondLayout = secondLayout;
    this.secondInput = secondInput;
    this.thirdLayout = thirdLayout;
    this.thirdInput = thirdInput;
    this.fifthInput = fifthInput;
    this.fourthInput = fourthInput;
    this.footer = footer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment is done in the next step so that it can
    // be skipped.
    View root = inflater.inflate(Layouts.formFields, parent, false);
    // Calls addView on parent directly, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root other than a RelativeLayout makes the final cast throw ClassCastException after all
   * lookups succeed.
   */
  @NonNull
  public static FormFieldsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first null, and the id assigned just before
    // that lookup is the one reported. For example, if the button, image and container are found
    // but Ids.firstEditText is absent, the remaining ten ids are never searched.
    missingId: {
      id = Ids.firstButton;
      RoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.bezelImageView;
      BezelImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = Ids.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The five inputs come from the first, third, fourth, seventh and eighth edit text ids, and
      // the five layouts come from the same positions among the text input layout ids, in that
      // order.
      id = Ids.firstEditText;
      MyWellnessEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = Ids.thirdEditText;
      MyWellnessEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = Ids.fourthEditText;
      MyWellnessEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = Ids.firstTextInputLayout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = Ids.thirdTextInputLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = Ids.fourthTextInputLayout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // Field names count positions in this layout, not id numbers: fourthLayout is the seventh
      // text input layout and fifthLayout is the eighth.
      id = Ids.seventhTextInputLayout;
      TextInputLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = Ids.eighthTextInputLayout;
      TextInputLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = Ids.seventhEditText;
      MyWellnessEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = Ids.eighthEditText;
      MyWellnessEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = Ids.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new FormFieldsBinding((RelativeLayout) rootView, button, avatarImage, container,
          firstInput, secondInput, thirdInput, firstLayout, secondLayout, thirdLayout, fourthLayout,
          fifthLayout, fourthInput, fifthInput, footer);
    }
    // Only reached through a break; getResourceName gives the full name of the id that failed,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
