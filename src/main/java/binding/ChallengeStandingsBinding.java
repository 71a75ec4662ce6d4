/*
 * Wraps the challenge standings layout. inflate hands the new root to bind, which looks up four
 * required children in a fixed order and throws on the first one missing. Only the root and those
 * four views are held, and they are fixed once built.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * Binds R.layout.challenge_standings: the standings list, the standings button and the teams
 * label and button; the root must be a LinearLayout.
 */
public final class ChallengeStandingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button standingsButton;

  @NonNull
  public final Button teamsButton;

  @NonNull
  public final TextView teamsLabel;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private ChallengeStandingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull Button standingsButton, @NonNull Button teamsButton, @NonNull TextView teamsLabel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.standingsButton = standingsButton;
    this.teamsButton = teamsButton;
    this.teamsLabel = teamsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChallengeStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChallengeStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.challenge_standings, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChallengeStandingsBinding bind(@NonNull View rootView) {
    int id;
    // Each found view falls through to the next lookup; the first null jumps past the return to
    // the error below.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was
      // searched for.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.standingsButton;
      Button standingsButton = ViewBindings.findChildViewById(rootView, id);
      if (standingsButton == null) {
        break missingId;
      }

      id = R.id.teamsButton;
      Button teamsButton = ViewBindings.findChildViewById(rootView, id);
      if (teamsButton == null) {
        break missingId;
      }

      id = R.id.teamsLabel;
      TextView teamsLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamsLabel == null) {
        break missingId;
      }

      // Fails with a ClassCastException when the root is not a LinearLayout.
      return new ChallengeStandingsBinding((LinearLayout) rootView, recyclerView, standingsButton, teamsButton, teamsLabel);
    }
    // For example, if teamsButton is missing, recyclerView and standingsButton were found, id
    // holds R.id.teamsButton, and the NullPointerException message carries that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
