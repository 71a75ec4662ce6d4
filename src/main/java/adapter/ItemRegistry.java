/*
 * Keeps one item instance per view type, keyed by getType in a SparseArray. The first item
 * registered for a type stays; register returns false for any later one, and get returns null for
 * an unregistered type.
 */
package adapter;

import android.util.SparseArray;

import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.ITypeInstanceCache;

public class ItemRegistry<Item extends IItem>
        implements ITypeInstanceCache<Item> {
    private final SparseArray<Item> items = new SparseArray<>();

    @Override
    public boolean register(Item item) {
        if (items.indexOfKey(item.getType()) < 0) {
            items.put(item.getType(), item);
            return true;
        }
        return false;
    }

    @Override
    public Item get(int type) {
        return items.get(type);
    }

    @Override
    public void clear() {
        items.clear();
    }
}
