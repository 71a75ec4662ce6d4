/*
 * Holds the three views of the current heart-rate layout under a LinearLayout root, so callers use
 * them as fields. The inflate overloads inflate the layout, add it to the parent only when asked,
 * and hand the root to bind. bind looks up each child in turn and stops at the first one missing.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * Binds R.layout.current_hr: the heart-rate value, its unit label and the zone bands' list; the root must be a LinearLayout.
 */
public final class CurrentHrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hrValue;

  @NonNull
  public final TextView bpmLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private CurrentHrBinding(@NonNull LinearLayout rootView, @NonNull TextView hrValue, @NonNull TextView bpmLabel, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.hrValue = hrValue;
    this.bpmLabel = bpmLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.current_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentHrBinding bind(@NonNull View rootView) {
    int id;
    // id records which child is being looked up. Each failed lookup breaks out of the labelled
    // block with id still set, so the single exception below names the first missing view, and the
    // later views aren't searched.
    missingId: {
      id = R.id.hrValue;
      TextView hrValue = ViewBindings.findChildViewById(rootView, id);
      if (hrValue == null) {
        break missingId;
      }

      id = R.id.bpmLabel;
      TextView bpmLabel = ViewBindings.findChildViewById(rootView, id);
      if (bpmLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that isn't a LinearLayout fails this
      // cast with a ClassCastException.
      return new CurrentHrBinding((LinearLayout) rootView, hrValue, bpmLabel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
