/*
 * Base for plain view hooks: the binding methods return null by default, and onEvent receives only
 * the view and its holder, with no adapter, item or position.
 */
package fastadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.fastadapter.IItem;

public abstract class ViewEventHook<Item extends IItem> implements EventHook<Item> {

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    public abstract void onEvent(View view, RecyclerView.ViewHolder viewHolder);
}
