/*
 * Empty marker interface, generic over IItem types, with no members.
 */
package fastadapter;

import com.mikepenz.fastadapter.IItem;

public interface ItemTypeMarker<Item extends IItem> {
}
