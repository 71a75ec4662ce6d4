/*
 * Wraps the loader layout's root. bind casts the given view to FrameLayout and stores it as both
 * the root and loadingLayout, so the two fields refer to the same view.
 */
package activitybinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.view_loader (included by a screen's layout): the loading layout is its
 * root.
 */
public final class ViewLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingLayout;

  private ViewLoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoaderBinding bind(@NonNull View rootView) {
    // There is no child lookup, so a view that is not a FrameLayout fails here with a
    // ClassCastException.
    FrameLayout loadingLayout = (FrameLayout) rootView;
    return new ViewLoaderBinding(loadingLayout, loadingLayout);
  }
}
