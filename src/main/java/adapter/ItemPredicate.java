/*
 * Decides whether one item of an adapter, at given positions, matches.
 */
package adapter;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

public interface ItemPredicate<Item extends IItem> {
    boolean test(IAdapter<Item> adapter, int ordinalInAdapter, Item item, int relativePosition);
}
