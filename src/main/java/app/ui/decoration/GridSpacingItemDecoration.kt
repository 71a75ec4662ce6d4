package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean = false,
    private val firstRowSpacingTop: Int = 0,
    private val lastRowSpacingBottom: Int = 0,
    private val predicate: ((position: Int) -> Boolean)? = null
) : RecyclerView.ItemDecoration() {

    /**
     * Calculate the total grid row based on total items / column
     */
    private fun calculateRowCount(parent: RecyclerView, spanCount: Int): Int {
        return parent.adapter?.let { adapter ->
            val totalCount = adapter.itemCount.toFloat()
            // Partial rows count as a row: 7 items in 3 spans give 3 rows. Without an adapter the
            // result is 0, so no row is last.
            ceil(totalCount / spanCount).toInt()
        } ?: 0
    }

    /**
     * Set item decoration for the grid list.
     * This is applied for each item as grid layout.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Continue or return according to given predicate
        if (predicate == null || predicate.invoke(position)) {
            // With any other layout manager, outRect is left as passed in.
            val layoutManager = parent.layoutManager as? GridLayoutManager
            if (layoutManager != null) {
                val spanCount = layoutManager.spanCount
                // Current column
                val column = position % spanCount
                // Current row
                val row = position / spanCount
                val rowCount = calculateRowCount(parent, spanCount)
                // check if item is on first or last row
                val isFirstRow = row == 0
                val isLastRow = row == rowCount - 1
                // Check if should include edge space left and right
                if (includeEdge) {
                    // Edges get full spacing and gaps stay equal. With spacing 12 and 3 spans, the
                    // left/right offsets are 12/4, 8/8 and 4/12.
                    outRect.left = spacing - column * spacing / spanCount
                    outRect.right = (column + 1) * spacing / spanCount
                    // Apply first row top and last row bottom offsets
                    if (firstRowSpacingTop != 0) {
                        // With firstRowSpacingTop set, every row gets a top offset. Otherwise every
                        // row gets spacing on top.
                        outRect.top = if (isFirstRow) firstRowSpacingTop else spacing
                    } else {
                        outRect.top = spacing
                    }
                    if (isLastRow)
                        // The last row's bottom offset is lastRowSpacingBottom, which defaults to
                        // 0.
                        outRect.bottom = lastRowSpacingBottom
                } else {
                    // No edge space. With spacing 12 and 3 spans, the left/right offsets are 0/8,
                    // 4/4 and 8/0, so each gap is still 12.
                    outRect.left = column * spacing / spanCount
                    outRect.right = spacing - (column + 1) * spacing / spanCount
                    if (position >= spanCount) {
                        outRect.top = spacing
                    }
                }
            }
        }
    }
}
