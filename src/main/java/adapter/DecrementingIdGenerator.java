/*
 * Hands out item identifiers that fall by one on each call, whatever item is passed.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IIdentifyable;
import com.mikepenz.fastadapter.utils.DefaultIdDistributor;

import java.util.concurrent.atomic.AtomicLong;

public class DecrementingIdGenerator<Item extends IIdentifyable>
        extends DefaultIdDistributor<Item> {
    // Generated ids count down from below RecyclerView.NO_ID
    private final AtomicLong counter = new AtomicLong(RecyclerView.NO_ID - 1);

    @Override
    public long nextId(Item item) {
        // With NO_ID at -1 the counter starts at -2, so the first id is -3 and the next is -4; the
        // atomic decrement gives concurrent callers distinct ids.
        return counter.decrementAndGet();
    }
}
