/*
 * Keeps a list's items in a Java List and, after each change, tells the attached FastAdapter which
 * adapter positions changed. Most methods take the count of items that come before this list in
 * the adapter, so local indexes and adapter positions differ by that offset. The list changes
 * first and the notification follows; with no adapter attached, only the list changes.
 */
package adapter;

import com.mikepenz.fastadapter.IAdapterNotifier;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

public class ItemList<Item extends IItem>
        extends AbstractItemAdapter<Item> {
    protected List<Item> items;

    public ItemList() {
        this(new ArrayList<>());
    }

    @Override
    public int getAdapterPosition(long identifier) {
        // Linear scan that returns the first matching local index, or -1 when nothing matches or
        // the list is empty.
        for (int i = 0, count = items.size(); i < count; i++) {
            Item item = items.get(i);
            if (item.getIdentifier() == identifier) return i;
        }
        return -1;
    }

    @Override
    public List<Item> getItems() {
        return items;
    }

    @Override
    public void remove(int preItemCount, int position) {
        items.remove(preItemCount - position);
        if (getAdapter() != null) {
            getAdapter().notifyAdapterItemRemoved(preItemCount);
        }
    }

    @Override
    public void clear(int itemCount) {
        // The size is read before clearing because the notification needs it: itemCount 4 and 6
        // items report positions 4 to 9 removed.
        int size = items.size();
        items.clear();
        if (getAdapter() != null) {
            getAdapter().notifyAdapterItemRangeRemoved(itemCount, size);
        }
    }

    @Override
    public void addAll(int preItemCount, List<Item> newItems, int position) {
        items.addAll(preItemCount - position, newItems);
        if (getAdapter() != null) {
            getAdapter().notifyAdapterItemRangeInserted(preItemCount, newItems.size());
        }
    }

    @Override
    public void set(List<Item> newItems, int itemCount, IAdapterNotifier diffCalculator) {
        // Both sizes are taken before the contents change, since the notifier needs the old size.
        int newSize = newItems.size();
        int oldSize = items.size();

        // When the same list object is passed in, copying is skipped, because clearing items would
        // also empty newItems.
        if (newItems != items) {
            if (!items.isEmpty()) {
                items.clear();
            }
            items.addAll(newItems);
        }

        if (getAdapter() == null) {
            return;
        }

        diffCalculator = (diffCalculator == null) ? IAdapterNotifier.DEFAULT : diffCalculator;

        diffCalculator.notify(getAdapter(), newSize, oldSize, itemCount);
    }

    @Override
    public void addAll(List<Item> newItems, int count) {
        // Items are appended, so they start at count plus the old size: count 3, 5 items and 2 new
        // ones report 2 inserted at position 8.
        int index = items.size();
        items.addAll(newItems);
        if (getAdapter() != null) {
            getAdapter().notifyAdapterItemRangeInserted(count + index, newItems.size());
        }
    }

    @Override
    public void removeRange(int preItemCount, int count, int position) {
        // Never removes more than the items from the start index to the end: with 10 items, start
        // index 7 and count 5, only 3 are removed and reported.
        int itemsToRemove = Math.min(count, (items.size() - (preItemCount - position)));

        for (int i = 0; i < itemsToRemove; i++) {
            items.remove(preItemCount - position);
        }
        if (getAdapter() != null) {
            getAdapter().notifyAdapterItemRangeRemoved(preItemCount, itemsToRemove);
        }
    }

    @Override
    public Item get(int position) {
        return items.get(position);
    }

    @Override
    public void set(int preItemCount, Item item, int position) {
        items.set(preItemCount - position, item);
        if (getAdapter() != null) {
            getAdapter().notifyAdapterItemChanged(preItemCount);
        }
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Keeps the given list itself, not a copy, so it must be mutable for the add and remove
     * methods.
     */
    public ItemList(List<Item> items) {
        this.items = items;
    }

    @Override
    public void move(int fromPosition, int toPosition, int preItemCount) {
        // Subtracting preItemCount turns adapter positions into list indexes: moving 5 to 7 with 3
        // items before takes index 2 to index 4, counted after the removal.
        Item item = items.remove(fromPosition - preItemCount);
        items.add(toPosition - preItemCount, item);
        if (getAdapter() != null) {
            getAdapter().notifyAdapterItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Takes a copy of the given list; notify false leaves telling the adapter to the caller.
     */
    @Override
    public void setNewList(List<Item> newItems, boolean notify) {
        items = new ArrayList<>(newItems);
        if (notify && getAdapter() != null) {
            getAdapter().notifyAdapterDataSetChanged();
        }
    }
}
