package adapter;

import adaptercore.AdapterItem;
import adaptercore.FastAdapter;
import adaptercore.ItemProvider;

public abstract class AbstractItemAdapter<Item extends AdapterItem>
        implements ItemProvider<Item> {
    /**
     * Null until setAdapter is called; ItemList checks it before notifying.
     */
    private FastAdapter<Item> adapter;

    public FastAdapter<Item> getAdapter() {
        return adapter;
    }

    public void setAdapter(FastAdapter<Item> adapter) {
        this.adapter = adapter;
    }
}
