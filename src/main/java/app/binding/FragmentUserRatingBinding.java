/*
 * Binds the rating step's LinearLayout root, four rating rows and a continue button into one
 * object. inflate creates the tree and delegates to bind. bind checks the children one by one
 * inside a labeled block and throws NullPointerException carrying the resource name of the first
 * id it cannot find.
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
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.user.feedback.shared.view.UserRatingView;

/**
 * View binding for R.layout.fragment_user_rating, the survey step: a rating row per topic and the
 * Continue button.
 */
public final class FragmentUserRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UserRatingView ratingWorkout;

  @NonNull
  public final UserRatingView ratingResults;

  @NonNull
  public final UserRatingView ratingClassBooking;

  @NonNull
  public final UserRatingView ratingOutdoorTracking;

  @NonNull
  public final RoundButton buttonContinue;

  private FragmentUserRatingBinding(@NonNull LinearLayout rootView, @NonNull UserRatingView ratingWorkout,
      @NonNull UserRatingView ratingResults, @NonNull UserRatingView ratingClassBooking,
      @NonNull UserRatingView ratingOutdoorTracking, @NonNull RoundButton buttonContinue) {
    this.rootView = rootView;
    this.ratingWorkout = ratingWorkout;
    this.ratingResults = ratingResults;
    this.ratingClassBooking = ratingClassBooking;
    this.ratingOutdoorTracking = ratingOutdoorTracking;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent. The
    // explicit addView afterwards needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserRatingBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed. For example, a missing ratingClassBooking exits after two successful lookups with id
    // equal to R.id.ratingClassBooking.
    missingId: {
      id = R.id.ratingWorkout;
      UserRatingView ratingWorkout = ViewBindings.findChildViewById(rootView, id);
      if (ratingWorkout == null) {
        break missingId;
      }

      id = R.id.ratingResults;
      UserRatingView ratingResults = ViewBindings.findChildViewById(rootView, id);
      if (ratingResults == null) {
        break missingId;
      }

      id = R.id.ratingClassBooking;
      UserRatingView ratingClassBooking = ViewBindings.findChildViewById(rootView, id);
      if (ratingClassBooking == null) {
        break missingId;
      }

      id = R.id.ratingOutdoorTracking;
      UserRatingView ratingOutdoorTracking = ViewBindings.findChildViewById(rootView, id);
      if (ratingOutdoorTracking == null) {
        break missingId;
      }

      id = R.id.buttonContinue;
      RoundButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      // Reached only when all five lookups return non-null. The cast of rootView throws
      // ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentUserRatingBinding((LinearLayout) rootView, ratingWorkout, ratingResults,
          ratingClassBooking, ratingOutdoorTracking, buttonContinue);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
