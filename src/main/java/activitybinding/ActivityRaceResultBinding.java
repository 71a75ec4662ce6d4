/*
 * Binds the race-result layout to typed fields. inflate inflates it unattached, adds it to the
 * parent only when asked, then passes it to bind. bind finds the RecyclerView and the included
 * loader by id, wraps the loader in a ViewLoaderBinding, and returns a binding rooted at the
 * layout's FrameLayout. The first id it cannot find ends the lookup with a NullPointerException
 * that names that id's resource.
 */
package activitybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * View binding for R.layout.activity_race_result: the race's ranking and the included loader.
 */
public final class ActivityRaceResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewLoaderBinding loadingView;

  private ActivityRaceResultBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ViewLoaderBinding loadingView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with false, so addView below is the only attach. The parent, when given,
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_race_result, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRaceResultBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the view it missed, so
    // control skips the return and reaches the throw.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ViewLoaderBinding binding_loadingView = ViewLoaderBinding.bind(loadingView);

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityRaceResultBinding((FrameLayout) rootView, recyclerView,
          binding_loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
