package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space between the items of a list: before each item on the start side when horizontal, above it
 * when vertical. The first item gets none when skipFirst is set; includeEdges adds the space
 * before the first item and after the last one as well.
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val horizontal: Boolean,
    private val vertical: Boolean
) : RecyclerView.ItemDecoration() {

    var skipFirst: Boolean = false

    private var includeEdges: Boolean = false

    fun includeEdges(include: Boolean): SpacingItemDecoration {
        includeEdges = include
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val first = position == 0
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        val leading = if (first && (skipFirst || !includeEdges)) 0 else spacing
        val trailing = if (last && includeEdges) spacing else 0
        if (horizontal) {
            outRect.left = leading
            outRect.right = trailing
        }
        if (vertical) {
            outRect.top = leading
            outRect.bottom = trailing
        }
    }
}
