/*
 * Gives typed access to the three views of the outdoor heart-rate chart layout. inflate inflates
 * the layout without attaching it, adds the root to the parent itself when asked, and then passes
 * the root to bind. bind looks up each required child by id in a fixed order and either builds the
 * binding or throws for the first id it could not find.
 */
package com.solnotor.mywellness.results.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;
import com.solnotor.mywellness.ui.chart.hr.bar.HRBarChartView;
import com.solnotor.mywellness.ui.chart.hr.line.HRLineChartView;

import views.InfoBoxView;

/**
 * Binds R.layout.fragment_hr_chart_outdoor: the heart-rate line chart, the info box under it and
 * the zone bars; the root must be a LinearLayout.
 */
public final class FragmentHrChartOutdoorBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind by a cast, so a layout whose root is not a LinearLayout
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HRLineChartView lineChart;

  @NonNull
  public final InfoBoxView infoBox;

  @NonNull
  public final HRBarChartView barChart;

  private FragmentHrChartOutdoorBinding(@NonNull LinearLayout rootView,
      @NonNull HRLineChartView lineChart, @NonNull InfoBoxView infoBox,
      @NonNull HRBarChartView barChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.infoBox = infoBox;
    this.barChart = barChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHrChartOutdoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root rather than the parent, and
    // attaching is then done separately.
    View root = inflater.inflate(R.layout.fragment_hr_chart_outdoor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is used here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHrChartOutdoorBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so after a break id still holds the missing view's id.
    // For example, with no infoBox, id equals R.id.infoBox when the throw is reached.
    missingId: {
      id = R.id.lineChart;
      // Searches the root's descendants and returns null when no view has this id.
      HRLineChartView lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.infoBox;
      InfoBoxView infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.barChart;
      HRBarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new FragmentHrChartOutdoorBinding((LinearLayout) rootView, lineChart, infoBox,
          barChart);
    }
    // getResourceName gives the full package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
