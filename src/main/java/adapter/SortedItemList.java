/*
 * ItemList whose two addAll methods re-sort the whole list and refresh the adapter fully; with no
 * comparator the insertion order stays but the full refresh still runs.
 */
package adapter;

import com.mikepenz.fastadapter.IItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedItemList<Item extends IItem>
        extends ItemList<Item> {
    private Comparator<Item> comparator;

    // Inserting re-sorts the whole list, so the adapter is refreshed completely
    @Override
    public void addAll(int preItemCount, List<Item> newItems, int position) {
        items.addAll(preItemCount - position, newItems);
        // Collections.sort is stable, so the insert position only decides the order among items
        // the comparator treats as equal; set, move and the removals do not re-sort.
        if(comparator != null) Collections.sort(items, comparator);
        if(getAdapter() != null) getAdapter().notifyAdapterDataSetChanged();
    }

    @Override
    public void addAll(List<Item> newItems, int count) {
        items.addAll(newItems);
        if(comparator != null) Collections.sort(items, comparator);
        if(getAdapter() != null) getAdapter().notifyAdapterDataSetChanged();
    }

    public Comparator<Item> getComparator() {
        return comparator;
    }

    public void setComparator(Comparator<Item> comparator) {
        this.comparator = comparator;
    }
}
