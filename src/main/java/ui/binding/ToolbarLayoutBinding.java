/*
 * Binds a RelativeLayout root to a button, two text views and a toolbar, all of them required, and
 * exposes them as final fields. bind checks the ids in the order button, primary_text,
 * secondary_text, toolbar, and returns a binding only when all four are found.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import resources.ViewIds;

public final class ToolbarLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SolnotorButton button;

  @NonNull
  public final SolnotorTextView primaryText;

  @NonNull
  public final SolnotorTextView secondaryText;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull SolnotorButton button,
      @NonNull SolnotorTextView primaryText, @NonNull SolnotorTextView secondaryText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of the labelled block with id left at the failing id. For
    // example, if only secondary_text is absent, the message is built from that id and the toolbar
    // is never searched.
    missingId: {
      id = ViewIds.button;
      SolnotorButton button = (SolnotorButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.primary_text;
      SolnotorTextView primaryText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds.secondary_text;
      SolnotorTextView secondaryText = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarLayoutBinding((RelativeLayout) rootView, button, primaryText,
          secondaryText, toolbar);
    }
    // The error is thrown as a NullPointerException whose message is a fixed prefix followed by
    // the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
