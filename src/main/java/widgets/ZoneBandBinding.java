/*
 * Holds the band and indicator views of the zone band layout under a LinearLayout root, so callers
 * use them as fields. Both inflate overloads inflate without attaching, add the root to the parent
 * only when attachToParent is true, and pass it to bind. bind finds the two children and throws
 * when either is missing.
 */
package widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * Binds R.layout.zone_band: one zone band and its selection marker; the root must be a LinearLayout.
 */
public final class ZoneBandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View band;

  @NonNull
  public final View indicator;

  private ZoneBandBinding(@NonNull LinearLayout rootView, @NonNull View band, @NonNull View indicator) {
    this.rootView = rootView;
    this.band = band;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoneBandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoneBandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zone_band, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoneBandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both children are typed as plain View, so any view type with these ids passes; only their
      // presence is checked.
      id = R.id.band;
      View band = ViewBindings.findChildViewById(rootView, id);
      if (band == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new ZoneBandBinding((LinearLayout) rootView, band, indicator);
    }
    // id holds the first id whose lookup failed, e.g. the indicator's when band was found but
    // indicator wasn't.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
