/*
 * Holds typed references to one heart-rate zone row's root and its five required children. Both
 * inflate overloads inflate the row layout and pass its root to bind. bind looks up the label,
 * unit label, bar, value and time in that order and builds the binding only when all five exist.
 * Otherwise it throws a NullPointerException that names the first missing one by resource name.
 * The bar is kept as a plain View, so any view type under that id is accepted.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * Binds R.layout.item_hr_bar_percentage: one heart-rate zone bar with its label, unit, share and
 * time; the root must be a LinearLayout.
 */
public final class ItemHrBarPercentageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemHrBarPercentageLabel;

  @NonNull
  public final TextView itemHrBarPercentageUnitLabel;

  /**
   * Typed as View, so the layout may use any view class for the bar; callers must cast to reach
   * any subclass method.
   */
  @NonNull
  public final View itemHrBarPercentageBarView;

  @NonNull
  public final TextView itemHrBarPercentageValue;

  @NonNull
  public final TextView itemHrBarPercentageTime;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is null.
   */
  private ItemHrBarPercentageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemHrBarPercentageLabel, @NonNull TextView itemHrBarPercentageUnitLabel,
      @NonNull View itemHrBarPercentageBarView, @NonNull TextView itemHrBarPercentageValue,
      @NonNull TextView itemHrBarPercentageTime) {
    this.rootView = rootView;
    this.itemHrBarPercentageLabel = itemHrBarPercentageLabel;
    this.itemHrBarPercentageUnitLabel = itemHrBarPercentageUnitLabel;
    this.itemHrBarPercentageBarView = itemHrBarPercentageBarView;
    this.itemHrBarPercentageValue = itemHrBarPercentageValue;
    this.itemHrBarPercentageTime = itemHrBarPercentageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHrBarPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHrBarPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root's LayoutParams for that parent;
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hr_bar_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHrBarPercentageBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it names the view that was missing and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.item_hr_bar_percentage_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.item_hr_bar_percentage_unit_label;
      TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      id = R.id.item_hr_bar_percentage_bar_view;
      View barView = ViewBindings.findChildViewById(rootView, id);
      if (barView == null) {
        break missingId;
      }

      id = R.id.item_hr_bar_percentage_value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.item_hr_bar_percentage_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout; the local
      // names map onto the fields in constructor order.
      return new ItemHrBarPercentageBinding((LinearLayout) rootView, label, unitLabel, barView,
          value, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
