/*
 * Adds spacing after each RecyclerView item on the trailing side for its orientation, optionally
 * with an extra edge gap at both ends of the list.
 */
package ui.cell

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val orientation: Int,
    private val spacing: Int,
    private val infinityEffect: Int
) : RecyclerView.ItemDecoration() {

    init {
        if (!(orientation == RecyclerView.HORIZONTAL || orientation == RecyclerView.VERTICAL))
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
    }

    /**
     * Only the right offset is set for HORIZONTAL and only the bottom offset for VERTICAL.
     */
    private fun applySpacing(outRect: Rect, spacingValue: Int) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> outRect.set(0, 0, spacingValue, 0)
            RecyclerView.VERTICAL -> outRect.set(0, 0, 0, spacingValue)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)

        // Example, horizontal, spacing 8, infinityEffect 32, three items: item 0 gets left 32 and
        // right 8, item 1 right 8, item 2 right 32. The first-item branch always sets left and
        // right, even for a vertical list, and wins when the list has one item. Without
        // infinityEffect, the last item gets no spacing.
        if (infinityEffect != 0) {
            when {
                // First item gets infinity spacing and the recycler view spacing value
                position == 0 -> outRect.set(infinityEffect, 0, spacing, 0)

                // Last item gets the infinity effect spacing
                position == parent.adapter!!.itemCount - 1 -> applySpacing(
                    outRect, infinityEffect
                )

                // Normal spacing
                else -> applySpacing(outRect, spacing)
            }
        }

        else {
            // Apply normal spacing
            if (position != parent.adapter!!.itemCount - 1) applySpacing(outRect, spacing)
        }
    }
}
