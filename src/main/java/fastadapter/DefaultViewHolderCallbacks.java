/*
 * Default ViewHolderCallbacks that pass each RecyclerView lifecycle event first to the IItem and
 * then, when the holder is a FastAdapter.ViewHolder, to the holder. bindViewWithPayloads finds the
 * item through the adapter stored on the item view and records it under the fastadapter_item tag.
 * unbindView clears both tags, and the other callbacks look the item up through FastAdapter
 * helpers.
 */
package fastadapter;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.R;

import java.util.List;

public class DefaultViewHolderCallbacks implements ViewHolderCallbacks {
    @Override
    public boolean onFailedToRecycle(RecyclerView.ViewHolder holder, int position) {
        // The item comes from the R.id.fastadapter_item tag, which bindViewWithPayloads sets and unbindView clears.
        // With no tag this returns false.
        IItem item = (IItem) holder.itemView.getTag(R.id.fastadapter_item);
        if (item != null) {
            // The holder's own check runs only when the item returned false, because ||
            // short-circuits; either one returning true makes the result true.
            boolean result = item.failedToRecycle(holder);
            if (holder instanceof FastAdapter.ViewHolder) {
                result = result || ((FastAdapter.ViewHolder) holder).failedToRecycle(item);
            }
            return result;
        }
        return false;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder, int position) {
        // The position argument is not used; FastAdapter is asked for the item tied to the holder.
        IItem item = FastAdapter.getHolderAdapterItemTag(holder);
        if (item != null) {
            item.detachFromWindow(holder);
            if (holder instanceof FastAdapter.ViewHolder) {
                ((FastAdapter.ViewHolder) holder).detachFromWindow(item);
            }
        }
    }

    @Override
    public void attachView(RecyclerView.ViewHolder holder, int position) {
        IItem item = FastAdapter.getHolderAdapterItem(holder, position);
        if (item != null) {
            // An item class that lacks attachToWindow at runtime raises AbstractMethodError, which
            // is logged here instead of propagating.
            try {
                item.attachToWindow(holder);
                if (holder instanceof FastAdapter.ViewHolder) {
                    ((FastAdapter.ViewHolder) holder).attachToWindow(item);
                }
            } catch (AbstractMethodError e) {
                Log.e("FastAdapter", e.toString());
            }
        }
    }

    @Override
    public void bindViewWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Object tag = holder.itemView.getTag(R.id.fastadapter_item_adapter);
        // Without a FastAdapter under the fastadapter_item_adapter tag nothing is bound, and
        // fastadapter_item stays unset.
        if (tag instanceof FastAdapter) {
            FastAdapter fastAdapter = (FastAdapter) tag;
            // The item is bound before the tag is set, so the tag is recorded only when bindView
            // returns normally.
            IItem item = fastAdapter.getItem(position);
            if (item != null) {
                item.bindView(holder, payloads);
                if (holder instanceof FastAdapter.ViewHolder) {
                    ((FastAdapter.ViewHolder) holder).bindView(item, payloads);
                }
                holder.itemView.setTag(R.id.fastadapter_item, item);
            }
        }
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder, int position) {
        IItem item = FastAdapter.getHolderAdapterItemTag(holder);
        if (item != null) {
            item.unbindView(holder);
            if (holder instanceof FastAdapter.ViewHolder) {
                ((FastAdapter.ViewHolder) holder).unbindView(item);
            }
            // Clearing both tags leaves the view holding no item or adapter until the next
            // bindViewWithPayloads.
            holder.itemView.setTag(R.id.fastadapter_item, null);
            holder.itemView.setTag(R.id.fastadapter_item_adapter, null);
            return;
        }
        // Reached only when no item is found for the holder, in which case nothing is unbound.
        Log.e("FastAdapter", "The bindView method of this item should set the `Tag` on its itemView (https://github.com/example-user/FastAdapter/blob/develop/library-core/src/main/java/com/mikepenz/fastadapter/items/AbstractItem.java#L189)");
    }
}
