package adapter;

import android.util.SparseArray;

import adaptercore.AdapterItem;
import adaptercore.ItemRegistryContract;

public class ItemRegistry<Item extends AdapterItem>
        implements ItemRegistryContract<Item> {
    private final SparseArray<Item> items = new SparseArray<>();

    @Override
    public boolean addIfAbsent(Item item) {
        // The first item registered for a type is kept; later ones are ignored and return false.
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
}
