/*
 * Gives typed access to the views of the contact form layout: a round button, a linear container,
 * three edit texts, three text input layouts, a relative footer and a text label under a relative
 * layout root. inflate builds the tree from Layouts.contactForm and passes it to bind. bind looks
 * up each child by id and calls the private constructor only after all ten are found, so no
 * instance holds a missing view.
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

public final class ContactFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyWellnessEditText firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final MyWellnessEditText secondInput;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final MyWellnessEditText thirdInput;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final MyWellnessTextView label;

  /**
   * Parameter order differs from field order because the three layouts come before the second and
   * third inputs, so a call must follow this list and not the field declarations.
   */
  private ContactFormBinding(@NonNull RelativeLayout rootView, @NonNull RoundButton button,
      @NonNull LinearLayout container, @NonNull MyWellnessEditText firstInput,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputLayout secondLayout,
      @NonNull TextInputLayout thirdLayout, @NonNull MyWellnessEditText secondInput,
      @NonNull MyWellnessEditText thirdInput, @NonNull RelativeLayout footer,
      @NonNull MyWellnessTextView label) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.footer = footer;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root; attaching
    // happens separately in the next step.
    View root = inflater.inflate(Layouts.contactForm, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding every id below; any other root
   * type passes the lookups and then fails the cast with ClassCastException.
   */
  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the absent view; if the
    // button and container resolve but Ids.fourthEditText does not, id holds that id at the throw.
    missingId: {
      id = Ids.firstButton;
      RoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = Ids.fourthEditText;
      // The three inputs map to the fourth, fifth and eighth edit text ids, and the three layouts
      // to the fourth, fifth and eighth text input layout ids.
      MyWellnessEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = Ids.fourthTextInputLayout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = Ids.fifthTextInputLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = Ids.eighthTextInputLayout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = Ids.fifthEditText;
      MyWellnessEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = Ids.eighthEditText;
      MyWellnessEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = Ids.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = Ids.firstTextView;
      MyWellnessTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ContactFormBinding((RelativeLayout) rootView, button, container, firstInput,
          firstLayout, secondLayout, thirdLayout, secondInput, thirdInput, footer, label);
    }
    // Reached only through a break; the full resource name tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
