/*
 * DiffUtil callback over two NotificationItem lists: rows are the same item when their ids are
 * equal, and unchanged when the items themselves are equal. A null list counts as empty.
 */
package notifications2;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model.NotificationItem;

public class ActivityDiffCallback extends DiffUtil.Callback {
    private List<NotificationItem> oldItems;
    private List<NotificationItem> newItems;

    public ActivityDiffCallback(List<NotificationItem> oldItems, List<NotificationItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        NotificationItem oldItem = oldItems.get(oldItemPosition);
        NotificationItem newItem = newItems.get(newItemPosition);
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        NotificationItem oldItem = oldItems.get(oldItemPosition);
        NotificationItem newItem = newItems.get(newItemPosition);
        // Old items must have a non-null id, since equals is called on it. Example: old ids [1, 2]
        // and new ids [2] make old position 1 and new position 0 the same item.
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public int getNewListSize() {
        if (newItems == null) {
            return 0;
        }
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        if (oldItems == null) {
            return 0;
        }
        return oldItems.size();
    }
}
