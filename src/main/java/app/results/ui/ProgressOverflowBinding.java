/*
 * Inflates view_progress_overflow or takes an already inflated root, finds its seven child views
 * by id and keeps them in final fields for OverflowProgressView. Both inflate variants end in
 * bind, so the lookup and its failure rule live in one place. bind checks each id in turn. It
 * either builds the binding from the full set or throws, naming the first id it could not find.
 */
package app.results.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.mywellness.results.features.widget.animation.SweepProgressBar;

import com.solnotor.clubcoops.R;

/**
 * Binds R.layout.view_progress_overflow: OverflowProgressView's lap ring, sweep, progress and overflow bars and its turning indicator; the root must be a FrameLayout.
 */
public final class ProgressOverflowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View rotateView;

  @NonNull
  public final SweepProgressBar sweepBar;

  @NonNull
  public final SweepProgressBar progressBar;

  @NonNull
  public final SweepProgressBar overflowBar;

  @NonNull
  public final FrameLayout rotator;

  @NonNull
  public final ImageView lineImage;

  @NonNull
  public final ImageView fillImage;

  private ProgressOverflowBinding(@NonNull FrameLayout rootView, @NonNull View rotateView, @NonNull SweepProgressBar sweepBar, @NonNull SweepProgressBar progressBar, @NonNull SweepProgressBar overflowBar, @NonNull FrameLayout rotator, @NonNull ImageView lineImage, @NonNull ImageView fillImage) {
    this.rootView = rootView;
    this.rotateView = rotateView;
    this.sweepBar = sweepBar;
    this.progressBar = progressBar;
    this.overflowBar = overflowBar;
    this.rotator = rotator;
    this.lineImage = lineImage;
    this.fillImage = fillImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverflowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, so the layout params declared on the root are
    // not resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressOverflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's root rather than the
    // parent, and attaching is done by hand below. With attachToParent true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_progress_overflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressOverflowBinding bind(@NonNull View rootView) {
    // Holds the id being checked so that, after a break, the message below names the view that was
    // missing.
    int id;
    // Any failed lookup leaves this block early, and only a complete set of views reaches the
    // constructor call.
    missingId: {
      id = R.id.rotateView;
      View rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.sweepBar;
      SweepProgressBar sweepBar = ViewBindings.findChildViewById(rootView, id);
      if (sweepBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SweepProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.overflowBar;
      SweepProgressBar overflowBar = ViewBindings.findChildViewById(rootView, id);
      if (overflowBar == null) {
        break missingId;
      }

      id = R.id.rotator;
      FrameLayout rotator = ViewBindings.findChildViewById(rootView, id);
      if (rotator == null) {
        break missingId;
      }

      id = R.id.lineImage;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = R.id.fillImage;
      ImageView fillImage = ViewBindings.findChildViewById(rootView, id);
      if (fillImage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ProgressOverflowBinding((FrameLayout) rootView, rotateView, sweepBar, progressBar, overflowBar, rotator, lineImage, fillImage);
    }
    // The full resource name, in the form package:id/entry, makes the thrown message point at the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
