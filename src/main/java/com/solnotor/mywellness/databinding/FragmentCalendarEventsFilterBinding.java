/*
 * Holds typed references to the views of the fragment_calendar_events_filter layout. inflate
 * builds the layout and passes its root to bind. bind finds the list, the loading bar and the two
 * buttons by id and returns a binding over them. If any of them is missing, bind throws and names
 * that view's id instead.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

/**
 * View binding for R.layout.fragment_calendar_events_filter: the timetable filters in a row, a
 * loading spinner in their place, and the cancel and add buttons.
 */
public final class FragmentCalendarEventsFilterBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnAdd;

  private FragmentCalendarEventsFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar loadingView,
      @NonNull Button btnCancel,
      @NonNull Button btnAdd) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.btnCancel = btnCancel;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarEventsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root its layout params from the
    // parent; adding it to the parent happens only once, explicitly below.
    View root = inflater.inflate(R.layout.fragment_calendar_events_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarEventsFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed; if
      // calendar_filters_cancel is absent, for example, the exception below names that resource.
      id = R.id.calendar_filters_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.calendar_filters_loading;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.calendar_filters_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.calendar_filters_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new FragmentCalendarEventsFilterBinding((LinearLayout) rootView, recyclerView, loadingView,
          btnCancel, btnAdd);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
