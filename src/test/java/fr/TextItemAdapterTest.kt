/*
 * Tests that TextItemAdapter shows only the latest list given to setItems, binds a row's name and
 * date into the creditName and dateLabel views, and hands the clicked row's PackageSpentModelView
 * to the lambda given to its constructor.
 */
package fr

import android.widget.FrameLayout
import android.widget.TextView
import app.credit.view.PackageSpentModelView
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The spent packages list: a row per package, through the app's TextItemAdapter. */
@RunWith(RobolectricTestRunner::class)
class TextItemAdapterTest {

    @Test
    fun newItemsReplaceTheOldOnesAndARowHandsOnItsOwnPackage() {
        val tapped = mutableListOf<PackageSpentModelView>()
        val adapter = TextItemAdapter { tapped += it }
        adapter.setItems(listOf(PackageSpentModelView("10 classes", "Riverside", "12/12/2026")))
        // The second call replaces the first list rather than adding to it: 2 items, not 3.
        adapter.setItems(listOf(
            PackageSpentModelView("Day pass", "Hillside", "14/12/2026"),
            PackageSpentModelView("Monthly", "Riverside", "15/12/2026"),
        ))
        assertEquals(2, adapter.itemCount)

        // A FrameLayout built from the application context is enough as the parent to inflate a
        // row; the view type passed is 0.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // Binding position 1 picks the second new item, Monthly, so a wrong index or a leftover
        // first list would show here.
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Monthly", holder.itemView.findViewById<TextView>(R.id.creditName).text.toString())
        assertEquals("15/12/2026", holder.itemView.findViewById<TextView>(R.id.dateLabel).text.toString())
        // Clicking the row view itself, not a child view, fires the callback with the bound item.
        holder.itemView.performClick()
        assertEquals(listOf("Monthly"), tapped.map { it.creditName })
    }
}
