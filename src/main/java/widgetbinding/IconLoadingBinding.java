/*
 * Holds the views of the icon loading layout, a FrameLayout root with one ProgressBar, so callers
 * reach them as fields. Both inflate overloads inflate the layout without attaching it, add it to
 * the parent by hand when asked, and then go through bind, which checks that the required child is
 * there.
 */
package widgetbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * View binding for R.layout.view_icon_loading: the loading indicator of an icon.
 */
public final class IconLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar iconLoadingView;

  private IconLoadingBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar iconLoadingView) {
    this.rootView = rootView;
    this.iconLoadingView = iconLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout's own root and not the
    // parent; bind then casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.view_icon_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLoadingBinding bind(@NonNull View rootView) {
    int id = R.id.iconLoadingView;
    ProgressBar iconLoadingView = ViewBindings.findChildViewById(rootView, id);
    // A layout without the indicator fails here, with the id's resource name in the exception.
    if (iconLoadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new IconLoadingBinding((FrameLayout) rootView, iconLoadingView);
  }
}
