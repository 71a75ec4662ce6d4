/*
 * Default ViewHolderFactory: each holder comes from the item instance that FastAdapter keeps for
 * the view type, and after binding, EventHookUtil attaches the adapter's event hooks to the
 * holder.
 */
package fastadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.utils.EventHookUtil;

public class DefaultViewHolderFactory<Item extends IItem> implements ViewHolderFactory<Item> {

    @Override
    public RecyclerView.ViewHolder onPostBindViewHolder(FastAdapter<Item> fastAdapter, RecyclerView.ViewHolder viewHolder) {
        // Returns the same holder it was given rather than a new instance.
        EventHookUtil.bind(viewHolder, fastAdapter.getEventHooks());
        return viewHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(FastAdapter<Item> fastAdapter, ViewGroup parent, int type) {
        //get the correct item for the type
        Item item = fastAdapter.getTypeInstance(type);
        //create and return the viewHolder for this item
        return item.getViewHolder(parent);
    }

}
