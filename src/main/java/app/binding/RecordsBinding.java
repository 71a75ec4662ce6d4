/*
 * Binds the fragment_record layout. inflate creates the tree and hands its root to bind, which
 * finds the SwipeRefreshLayout and the RecyclerView by id and stores them with the root in final
 * fields. A missing view ends bind with a NullPointerException naming the id, instead of returning
 * a binding with null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnotor.clubcoops.R;

public final class RecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout loadingRecords;

  @NonNull
  public final RecyclerView recyclerRecords;

  private RecordsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout loadingRecords, @NonNull RecyclerView recyclerRecords) {
    this.rootView = rootView;
    this.loadingRecords = loadingRecords;
    this.recyclerRecords = recyclerRecords;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of parent. Attaching is done just
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loadingRecords;
      SwipeRefreshLayout loadingRecords = ViewBindings.findChildViewById(rootView, id);
      if (loadingRecords == null) {
        break missingId;
      }

      id = R.id.recyclerRecords;
      RecyclerView recyclerRecords = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecords == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed, so a missing view is reported
      // before a root that is not a LinearLayout would throw ClassCastException.
      return new RecordsBinding((LinearLayout) rootView, loadingRecords, recyclerRecords);
    }
    // id still holds the failed lookup; a missing recyclerRecords gives a message ending in
    // id/recyclerRecords.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
