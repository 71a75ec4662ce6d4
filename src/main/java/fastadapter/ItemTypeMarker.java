package fastadapter;

import ib.l_2;

/**
 * A marker interface with no members; it only carries the item type parameter.
 */
public interface ItemTypeMarker<Item extends l_2> {
}
