/*
 * Base for click hooks: both binding methods return null unless a subclass overrides them, and
 * subclasses must supply onClick, which receives the view, position, adapter and item.
 */
package fastadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

public abstract class ClickEventHook<Item extends IItem> implements EventHook<Item> {
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    public abstract void onClick(View v, int position, FastAdapter<Item> fastAdapter, Item item);
}
