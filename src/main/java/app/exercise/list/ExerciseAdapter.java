/*
 * Shows content items in a RecyclerView, one data-bound row per item. The selection listener is
 * passed into each row's binding, so the row layout reports taps itself. The item list is copied
 * at construction, so later changes to the caller's list do not reach the adapter.
 */
package app.exercise.list;

import binding.ExerciseItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.sdk.android.core.model.ContentItem;

import java.util.ArrayList;

public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {

    public interface ItemSelectionListener {
        void onItemSelected(ContentItem item);
    }

    private LayoutInflater inflater;
    private ArrayList<ContentItem> items;
    private ItemSelectionListener listener;

    public ExerciseAdapter(Context context, ArrayList<ContentItem> items, ItemSelectionListener listener) {
        this.listener = listener;
        // Private copy of the caller's list; getItemCount and onBindViewHolder read only this
        // copy.
        this.items = new ArrayList<>(items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ExerciseViewHolder viewHolder, int position) {
        // The listener and item are set again on every bind, because recycled holders show
        // different items.
        viewHolder.binding.setListener(listener);
        viewHolder.binding.setItem(items.get(position));
    }

    @Override
    public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExerciseItemBinding binding = ExerciseItemBinding.inflate(inflater, parent, false);
        ExerciseViewHolder viewHolder = new ExerciseViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected static class ExerciseViewHolder extends RecyclerView.ViewHolder {

        private ExerciseItemBinding binding;

        public ExerciseViewHolder(View v) {
            super(v);
            // Recovers the binding from the root inflated in onCreateViewHolder, so
            // onBindViewHolder can set the listener and item on it.
            binding = DataBindingUtil.bind(v);
        }
    }

}
