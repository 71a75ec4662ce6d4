package fastadapter;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import ib.b_2;
import ib.l_2;
import ib.r;

import java.util.List;

public class DefaultViewHolderCallbacks implements ViewHolderCallbacks {
    @Override
    public boolean onFailedToRecycle(RecyclerView.ViewHolder holder, int position) {
        // The item comes from the r.a tag, which bindViewWithPayloads sets and unbindView clears.
        // With no tag this returns false.
        l_2 item = (l_2) holder.itemView.getTag(r.a);
        if (item != null) {
            boolean result = item.n(holder);
            if (holder instanceof b_2.e_2) {
                // Short-circuit: the holder-level call is skipped when the item already returned
                // true.
                result = result || ((b_2.e_2) holder).W(item);
            }
            return result;
        }
        return false;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder, int position) {
        l_2 item = b_2.T(holder);
        if (item != null) {
            item.j(holder);
            if (holder instanceof b_2.e_2) {
                ((b_2.e_2) holder).V(item);
            }
        }
    }

    @Override
    public void attachView(RecyclerView.ViewHolder holder, int position) {
        l_2 item = b_2.S(holder, position);
        if (item != null) {
            // An AbstractMethodError from either call is logged and not rethrown, so attaching
            // continues.
            try {
                item.c(holder);
                if (holder instanceof b_2.e_2) {
                    ((b_2.e_2) holder).T(item);
                }
            } catch (AbstractMethodError e) {
                Log.e("FastAdapter", e.toString());
            }
        }
    }

    @Override
    public void bindViewWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Object tag = holder.itemView.getTag(r.b);
        // Without a b_2 under the r.b tag nothing is bound, and r.a stays unset.
        if (tag instanceof b_2) {
            b_2 fastAdapter = (b_2) tag;
            l_2 item = fastAdapter.V(position);
            if (item != null) {
                item.q(holder, payloads);
                if (holder instanceof b_2.e_2) {
                    ((b_2.e_2) holder).U(item, payloads);
                }
                // The item is tagged only after both bind calls, and onFailedToRecycle reads it
                // back from here.
                holder.itemView.setTag(r.a, item);
            }
        }
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder, int position) {
        l_2 item = b_2.T(holder);
        if (item != null) {
            item.d(holder);
            if (holder instanceof b_2.e_2) {
                ((b_2.e_2) holder).X(item);
            }
            // Both tags are cleared so a recycled view does not keep returning the old item or
            // adapter.
            holder.itemView.setTag(r.a, null);
            holder.itemView.setTag(r.b, null);
            return;
        }
        // With no item found, this only logs and leaves the tags unchanged.
        Log.e("FastAdapter", "The bindView method of this item should set the `Tag` on its itemView (https://github.com/example-user/FastAdapter/blob/develop/library-core/src/main/java/com/mikepenz/fastadapter/items/AbstractItem.java#L189)");
    }
}
