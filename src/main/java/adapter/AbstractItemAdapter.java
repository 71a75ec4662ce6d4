/*
 * Holds the FastAdapter an item list reports changes to; it stays null until setAdapter runs, and
 * ItemList skips notifications while it is null.
 */
package adapter;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemList;

public abstract class AbstractItemAdapter<Item extends IItem>
        implements IItemList<Item> {
    private FastAdapter<Item> adapter;

    public FastAdapter<Item> getAdapter() {
        return adapter;
    }

    public void setAdapter(FastAdapter<Item> adapter) {
        this.adapter = adapter;
    }
}
