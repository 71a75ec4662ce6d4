package fastadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ib.b_2;
import ib.l_2;

/**
 * Creation gets the view type; post-bind gets the holder that was already created.
 */
public interface ViewHolderFactory<Item extends l_2> {
    RecyclerView.ViewHolder onCreateViewHolder(b_2<Item> fastAdapter, ViewGroup viewGroup, int type);

    RecyclerView.ViewHolder onPostBindViewHolder(b_2<Item> fastAdapter, RecyclerView.ViewHolder viewHolder);
}
