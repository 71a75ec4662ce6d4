/*
 * Gives typed access to the views of the form buttons layout: three round buttons, a linear
 * container, two edit texts, two text input layouts and a text label under a relative layout root.
 * inflate builds the tree from Layouts.formButtons and forwards it to bind. bind resolves the nine
 * children by id in a fixed order and constructs the binding only once all of them are found.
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
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import app.ids2.Ids;
import app.ids2.Layouts;

public final class FormButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyWellnessEditText input;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final RoundButton firstButton;

  @NonNull
  public final MyWellnessTextView label;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final MyWellnessEditText secondInput;

  @NonNull
  public final RoundButton secondButton;

  @NonNull
  public final RoundButton thirdButton;

  /**
   * Buttons come first in this parameter list while the fields declare them last, so callers must
   * match the parameters and not the field order.
   */
  private FormButtonsBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton firstButton,
      @NonNull RoundButton secondButton, @NonNull RoundButton thirdButton,
      @NonNull LinearLayout container, @NonNull MyWellnessEditText input,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
      @NonNull MyWellnessEditText secondInput, @NonNull MyWellnessTextView label) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.container = container;
    this.input = input;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.secondInput = secondInput;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and attaching by hand afterward keeps one path for both cases
    // while still letting parent supply the root's layout params.
    View root = inflater.inflate(Layouts.formButtons, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; any other type clears every lookup and then throws
   * ClassCastException at the cast.
   */
  @NonNull
  public static FormButtonsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The block is left at the first null lookup, so views after it are never searched; if the
    // three buttons are found but Ids.container is missing, id holds Ids.container at the throw.
    missingId: {
      id = Ids.firstButton;
      RoundButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = Ids.thirdButton;
      // Names shift against ids here: secondButton comes from Ids.thirdButton and thirdButton from
      // Ids.fourthButton.
      RoundButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = Ids.fourthButton;
      RoundButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = Ids.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.secondEditText;
      // input and firstLayout come from the second edit text and text input layout ids, and
      // secondInput and secondLayout from the sixth.
      MyWellnessEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = Ids.secondTextInputLayout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = Ids.sixthTextInputLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = Ids.sixthEditText;
      MyWellnessEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = Ids.thirdTextView;
      MyWellnessTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new FormButtonsBinding((RelativeLayout) rootView, firstButton, secondButton,
          thirdButton, container, input, firstLayout, secondLayout, secondInput, label);
    }
    // Turns the failing id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
