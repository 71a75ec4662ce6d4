/*
 * Base for touch hooks: both binding methods return null until a subclass overrides them, and
 * onTouch must be implemented, receiving the MotionEvent along with the view, position, adapter
 * and item and returning a boolean.
 */
package fastadapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

public abstract class TouchEventHook<Item extends IItem> implements EventHook<Item> {
    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    public abstract boolean onTouch(View v, MotionEvent event, int position, FastAdapter<Item> fastAdapter, Item item);
    
}
