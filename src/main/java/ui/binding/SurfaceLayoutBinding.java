/*
 * Binds a ConstraintLayout root to a SurfaceView, a button, a text view, a LinearLayout and a
 * toolbar, all of them required. Unlike the other bindings here, contentLayout is the root view
 * itself rather than a looked-up child, so rootView and contentLayout refer to the same object.
 * bind throws an exception naming the first child it cannot find.
 */
package ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnotor.sdk.theme.widget.SolnotorButton;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

import resources.ViewIds;

public final class SurfaceLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SolnotorButton button;

  @NonNull
  public final SolnotorTextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SurfaceView surfaceView;

  private SurfaceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SurfaceView surfaceView,
      @NonNull SolnotorButton button, @NonNull SolnotorTextView textView,
      @NonNull LinearLayout linearLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.button = button;
    this.textView = textView;
    this.toolbar = toolbar;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurfaceLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to ConstraintLayout before any lookup, so a root of another type throws
      // ClassCastException before any missing-view check. No id is set for this step because the
      // root cannot be missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run in the order surfaceView, surface_button, message_text, linearLayout, toolbar.
      // If the SurfaceView and the button are found but the text view is not, id is message_text
      // when the block breaks.
      id = ViewIds.surfaceView;
      SurfaceView surfaceView = (SurfaceView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = ViewIds.surface_button;
      SolnotorButton button = (SolnotorButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      SolnotorTextView textView = (SolnotorTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.linearLayout;
      LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SurfaceLayoutBinding((ConstraintLayout) rootView, contentLayout, surfaceView, button, textView, linearLayout, toolbar);
    }
    // getResourceName converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
