/*
 * Gives typed access to the views of the outdoor lap layout: the lap RecyclerView and two TextView
 * labels. inflate never lets the inflater attach; it adds the root to the parent itself when asked
 * and then delegates to bind. bind finds the three children by id, one after another, and returns
 * the binding or throws naming the first missing id.
 */
package com.solnotor.mywellness.results.databinding;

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
 * Binds R.layout.fragment_outdoor_lap_chart: the lap list of an outdoor activity and its two
 * pace-unit labels; the root must be a LinearLayout.
 */
public final class FragmentOutdoorLapChartBinding implements ViewBinding {
  /**
   * Set in bind by casting the given view, so a root that is not a LinearLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView minKmLabel;

  @NonNull
  public final TextView minMileLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentOutdoorLapChartBinding(@NonNull LinearLayout rootView,
      @NonNull TextView minKmLabel, @NonNull TextView minMileLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.minKmLabel = minKmLabel;
    this.minMileLabel = minMileLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutdoorLapChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's root rather than the parent; any
    // attaching happens just below.
    View root = inflater.inflate(R.layout.fragment_outdoor_lap_chart, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because parent is dereferenced without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutdoorLapChartBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it set to the view that was missing. If
    // only recyclerView is absent, the message names R.id.recyclerView.
    missingId: {
      id = R.id.minKmLabel;
      TextView minKmLabel = ViewBindings.findChildViewById(rootView, id);
      if (minKmLabel == null) {
        break missingId;
      }

      id = R.id.minMileLabel;
      TextView minMileLabel = ViewBindings.findChildViewById(rootView, id);
      if (minMileLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Returns null when no descendant of the root has this id, which triggers the break.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after minKmLabel, minMileLabel and recyclerView were all found.
      return new FragmentOutdoorLapChartBinding((LinearLayout) rootView, minKmLabel, minMileLabel,
          recyclerView);
    }
    // The resource name, in package:type/entry form, makes the exception say which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
