/*
 * Lists logbook items as plain TextView rows. setData swaps in the whole list from a loader result
 * and redraws. Each bound row shows the item's type, then its category and short time when
 * present, joined by " · ". A tap on a row hands that row's item to the listener's onItemClicked.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import loaders.ActivityLoader;
import models.LogbookItem;

/**
 * The rows of a range of the user's logbook: each item's type, category and time; a tap hands the
 * item to the listener.
 */
public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.ViewHolder> {

    /**
     * These are the host's callbacks. Row taps here call onItemClicked.
     */
    public interface AdapterListener {
        void onItemClicked(LogbookItem item);

        void onRangeChanged(int type, int mode, long fromDay, long toDay);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(TextView view) {
            super(view);
        }
    }

    private final Context context;
    private final MeasurementSystemTypes measurementSystem;
    private final AdapterListener listener;
    private int type;
    private List<LogbookItem> rows = new ArrayList<>();

    public ActivitiesAdapter(Context context, MeasurementSystemTypes measurementSystem, AdapterListener listener, int type) {
        this.context = context;
        this.measurementSystem = measurementSystem;
        this.listener = listener;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(ActivityLoader.LoaderResult result) {
        // A result with null rows empties the list, so getItemCount and binding still have a list
        // to read.
        rows = result.rows != null ? result.rows : new ArrayList<LogbookItem>();
        // The whole list was replaced, so every row is redrawn rather than reporting item-level
        // changes.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code without a layout file. MATCH_PARENT width makes the whole row
        // width tappable.
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LogbookItem item = rows.get(position);
        // For example, a type 3 item with category "Run" and a morning timestamp reads like "3 ·
        // Run · 7:30 AM". A null or empty category and a null timestamp are left out.
        StringBuilder text = new StringBuilder(String.valueOf(item.getType()));
        if (item.getCategory() != null && !item.getCategory().isEmpty()) {
            text.append(" · ").append(item.getCategory());
        }
        if (item.getTimestamp() != null) {
            text.append(" · ").append(DateFormat.getTimeInstance(DateFormat.SHORT).format(item.getTimestamp()));
        }
        ((TextView) holder.itemView).setText(text);
        // The listener is set on every bind, replacing the one a recycled view carried, so a tap
        // always delivers the item now shown.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(item));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
