/*
 * Binds a LinearLayout root to four required child views, a button, a text view, an edit text and
 * a toolbar, and exposes them as final fields. The static bind method looks up each child by id in
 * a fixed order and builds the binding only when all four are found. The first missing child ends
 * the lookup with an exception that names it.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorEditText;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import resources.ViewIds;

public final class FormLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SolnotorButton button;

  @NonNull
  public final SolnotorEditText editText;

  @NonNull
  public final SolnotorTextView textView;

  @NonNull
  public final Toolbar toolbar;

  private FormLayoutBinding(@NonNull LinearLayout rootView, @NonNull SolnotorButton button,
      @NonNull SolnotorTextView textView, @NonNull SolnotorEditText editText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.textView = textView;
    this.editText = editText;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id that
    // failed. For example, if the button is found but the text view is not, id is message_text
    // when the exception is built.
    missingId: {
      id = ViewIds.form_button;
      SolnotorButton button = (SolnotorButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      SolnotorTextView textView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.primary_edit_text;
      SolnotorEditText editText = (SolnotorEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of any other type throws
      // ClassCastException rather than the missing-view error.
      return new FormLayoutBinding((LinearLayout) rootView, button, textView, editText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
