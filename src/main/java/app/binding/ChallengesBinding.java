/*
 * Wraps the fragment_challenges layout. inflate builds the view tree and hands its root to bind,
 * which finds the two CollectionView children by id and keeps them in final fields; getRoot
 * returns the root LinearLayout. The root is held twice, as the private rootView and the public
 * rootLayout, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.v2.features.home.shared.CollectionView;

public final class ChallengesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CollectionView collectionChallenges;

  @NonNull
  public final CollectionView collectionCompletedChallenges;

  private ChallengesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull CollectionView collectionChallenges,
      @NonNull CollectionView collectionCompletedChallenges) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.collectionChallenges = collectionChallenges;
    this.collectionCompletedChallenges = collectionCompletedChallenges;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than parent,
    // which bind needs; a non-null parent still supplies layout params, and the addView below
    // attaches the root. Passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_challenges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rootLayout is the root view itself, not a looked-up child, so this cast runs before any
      // lookup and throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.collectionChallenges;
      CollectionView collectionChallenges = ViewBindings.findChildViewById(rootView, id);
      if (collectionChallenges == null) {
        break missingId;
      }

      id = R.id.collectionCompletedChallenges;
      CollectionView collectionCompletedChallenges = ViewBindings.findChildViewById(rootView, id);
      if (collectionCompletedChallenges == null) {
        break missingId;
      }

      return new ChallengesBinding((LinearLayout) rootView, rootLayout, collectionChallenges,
          collectionCompletedChallenges);
    }
    // Only a break reaches here, and id holds the lookup that failed. A missing
    // collectionCompletedChallenges, for example, gives a message ending in its
    // package:id/collectionCompletedChallenges resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
