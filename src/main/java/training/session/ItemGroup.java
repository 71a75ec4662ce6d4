/*
 * Holds one numbered group of session items, one per block iteration when built by
 * SessionItemList; setters return this so calls chain.
 */
package training.session;

import java.util.List;

public class ItemGroup {
    private int index;
    private List<SessionItem> items;

    public int getIndex() {
        return index;
    }

    public List<SessionItem> getItems() {
        return items;
    }

    public ItemGroup setIndex(int index) {
        this.index = index;
        return this;
    }

    public ItemGroup setItems(List<SessionItem> items) {
        this.items = items;
        return this;
    }
}
