package fastadapter;

import android.view.View;

import ib.c_2;
import ib.l_2;

/**
 * The boolean result is returned to the caller.
 */
public interface ItemClickListener<Item extends l_2> {
    boolean onClick(View view, c_2<Item> adapterContract, Item item, int position);
}
