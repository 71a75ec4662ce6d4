package adapter;

import adaptercore.AdapterContract;
import adaptercore.AdapterItem;

/**
 * Tests one item, given its owning adapter and both its positions.
 */
public interface ItemPredicate<Item extends AdapterItem> {
    boolean test(AdapterContract<Item> adapter, int ordinalInAdapter, Item item, int relativePosition);
}
