/*
 * Gives typed access to the views of the scrolling form layout: a round button, a linear
 * container, one edit text and a text input layout under a ScrollView root. inflate builds the
 * tree from Layouts.scrollForm and passes it to bind, which finds the four children by id before
 * constructing the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

import app.ids2.Ids;
import app.ids2.Layouts;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MyWellnessEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull RoundButton button,
      @NonNull LinearLayout container, @NonNull MyWellnessEditText input,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.input = input;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the check below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.scrollForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ScrollView, or the cast after the four lookups throws ClassCastException.
   */
  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // A null lookup breaks out with id still set to that view's id; if Ids.secondEditText is
    // missing, the layout lookup after it never runs.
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

      id = Ids.secondEditText;
      MyWellnessEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = Ids.secondTextInputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new ScrollFormBinding((ScrollView) rootView, button, container, input, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
