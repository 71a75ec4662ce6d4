/*
 * Callback for a click on an item, given the view, adapter, item and position, returning a
 * boolean.
 */
package fastadapter;

import android.view.View;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

public interface ItemClickListener<Item extends IItem> {
    boolean onClick(View view, IAdapter<Item> adapterContract, Item item, int position);
}
