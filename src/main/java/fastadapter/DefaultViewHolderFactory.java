package fastadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ib.b_2;
import ib.l_2;
import adapter.h_2;

/**
 * Holders come from the item that the adapter returns for the view type.
 */
public class DefaultViewHolderFactory<Item extends l_2> implements ViewHolderFactory<Item> {

    @Override
    public RecyclerView.ViewHolder onPostBindViewHolder(b_2<Item> fastAdapter, RecyclerView.ViewHolder viewHolder) {
        // The same holder that was passed in is returned; no new one is created.
        h_2.b(viewHolder, fastAdapter.P());
        return viewHolder;
    }

    /**
     * The view type is the only key used to pick the item that builds the holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(b_2<Item> fastAdapter, ViewGroup parent, int type) {
        //get the correct item for the type
        Item item = fastAdapter.c0(type);
        //create and return the viewHolder for this item
        return item.s(parent);
    }

}
