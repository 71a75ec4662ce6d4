/*
 * Contract for a hook that takes a view holder and names either one view or a list of views to act
 * on.
 */
package fastadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.mikepenz.fastadapter.IItem;

public interface EventHook<Item extends IItem> {
    View onBind(RecyclerView.ViewHolder viewHolder);

    List<? extends View> onBindMany(RecyclerView.ViewHolder viewHolder);
}
