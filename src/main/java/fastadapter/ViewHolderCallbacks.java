/*
 * Lifecycle callbacks for a view holder: attach, bind with payloads, failed recycle, unbind and
 * recycled, each given the holder and a position.
 */
package fastadapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface ViewHolderCallbacks {
    void attachView(RecyclerView.ViewHolder holder, int position);

    void bindViewWithPayloads(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    boolean onFailedToRecycle(RecyclerView.ViewHolder holder, int position);

    void unbindView(RecyclerView.ViewHolder holder, int position);

    void onViewRecycled(RecyclerView.ViewHolder holder, int position);
}
