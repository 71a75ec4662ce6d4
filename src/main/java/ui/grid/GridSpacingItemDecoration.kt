/*
 * Sizes and spaces RecyclerView items so that spanCount items plus equal gaps exactly fill the
 * list's width or height. Only layouts using LinearLayoutManager are handled; any other layout
 * manager gets no offsets.
 */
package ui.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
  private val spanCount: Int? = null,
  itemSpace: Int = 0
) : RecyclerView.ItemDecoration() {

  private val itemSpaceInPixels: Int = itemSpace

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    super.getItemOffsets(outRect, view, parent, state)
    val lm = parent.layoutManager
    if (lm !is LinearLayoutManager) {
      return
    }
    val totalItemCount = state.itemCount
    val itemPosition = parent.getChildAdapterPosition(view)
    // With no explicit span count, all adapter items share the space, and a missing or empty
    // adapter falls back to 1 so the division below never divides by zero.
    val spanCount = spanCount ?: parent.adapter?.itemCount?.takeIf { it > 0 } ?: 1
    val orientation = (parent.layoutManager as LinearLayoutManager).orientation
    // Each item is sized so that spanCount items plus their spacing fill the parent
    if (orientation == LinearLayoutManager.HORIZONTAL) {
      view.layoutParams.width =
        (parent.measuredWidth - (spanCount + 1) * itemSpaceInPixels) / spanCount
      outRect.left = itemSpaceInPixels
      // Every item gets a leading gap and only the last item also gets a trailing one, so a full
      // row has spanCount + 1 gaps.
      if (itemPosition != RecyclerView.NO_POSITION && itemPosition == totalItemCount - 1) {
        outRect.right = itemSpaceInPixels
      }
    } else {
      view.layoutParams.height =
        (parent.measuredHeight - (spanCount + 1) * itemSpaceInPixels) / spanCount
      outRect.top = itemSpaceInPixels
      if (itemPosition != RecyclerView.NO_POSITION && itemPosition == totalItemCount - 1) {
        outRect.bottom = itemSpaceInPixels
      }
    }
  }

}
