/*
 * Checks that SortedItemList keeps rows from separate addAll calls in the order of the comparator
 * set on it, here ascending identifier.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A list that keeps its rows in its comparator's order. */
@RunWith(RobolectricTestRunner::class)
class SortedItemListTest {

    /**
     * A minimal FastAdapter item whose only meaningful data is its identifier; type and layout are
     * 0 because nothing is inflated.
     */
    private class Row(id: Long) : AbstractItem<Row, RecyclerView.ViewHolder>() {
        init { withIdentifier(id) }
        override fun getType() = 0
        override fun getLayoutRes() = 0
        override fun getViewHolder(v: View) = object : RecyclerView.ViewHolder(v) {}
    }

    @Test
    fun addedRowsAreKeptInTheComparatorsOrder() {
        val list = SortedItemList<Row>()
        list.setComparator(compareBy { it.identifier })
        // Rows 3 and 1 arrive out of order and row 2 comes in a later batch, so the expected 1, 2,
        // 3 needs sorting both within a call and across calls.
        list.addAll(listOf(Row(3), Row(1)), 0)
        list.addAll(listOf(Row(2)), 0)
        assertEquals(listOf(1L, 2L, 3L), list.getItems().map { it.identifier })
    }
}
