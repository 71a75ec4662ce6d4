package fastadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ib.b_2;
import ib.l_2;

/**
 * Both bind methods return null unless a subclass overrides one of them.
 */
public abstract class LongClickEventHook<Item extends l_2> implements EventHook<Item> {
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    /**
     * Unlike onClick, this returns a boolean to the caller.
     */
    public abstract boolean onLongClick(View v, int position, b_2<Item> fastAdapter, Item item);
}
