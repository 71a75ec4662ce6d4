/*
 * Creates a view holder for a view type within a FastAdapter, and after binding returns the
 * holder, which lets an implementation adjust or replace it.
 */
package fastadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

public interface ViewHolderFactory<Item extends IItem> {
    RecyclerView.ViewHolder onCreateViewHolder(FastAdapter<Item> fastAdapter, ViewGroup viewGroup, int type);

    RecyclerView.ViewHolder onPostBindViewHolder(FastAdapter<Item> fastAdapter, RecyclerView.ViewHolder viewHolder);
}
