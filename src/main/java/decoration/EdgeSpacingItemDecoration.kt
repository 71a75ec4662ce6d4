package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space at the ends of a list only, along its orientation: before the first item (start) and after
 * the last one (end). SpacingItemDecoration spaces the items between.
 */
class EdgeSpacingItemDecoration(
    private val spacing: Int,
    private val start: Boolean,
    private val end: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val before = if (start && position == 0) spacing else 0
        val after = if (end && position == (parent.adapter?.itemCount ?: 0) - 1) spacing else 0
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
