/*
 * Checks that SimpleTextAdapter keeps the rows it was given after the caller's list is emptied,
 * both in its count and in a bound row's text.
 */
package paymentmethods

import android.widget.FrameLayout
import android.widget.TextView
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.model.SimpleTextItem

/** A payment screen's text rows, through the app's SimpleTextAdapter. */
@RunWith(RobolectricTestRunner::class)
class SimpleTextAdapterTest {

    @Test
    fun laterChangesToTheGivenListDoNotReachTheRows() {
        val adapter = SimpleTextAdapter()
        val lines = mutableListOf(SimpleTextItem("Card ending 4242"), SimpleTextItem("Expires 08/28"))
        adapter.replaceItems(lines)
        // Emptying the caller's list after replaceItems must leave the adapter's two rows in
        // place.
        lines.clear()
        assertEquals(2, adapter.itemCount)

        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        // Binding the second position proves the row's content survived the clear, not just the
        // count.
        adapter.onBindViewHolder(holder, 1)
        assertEquals("Expires 08/28", holder.itemView.findViewById<TextView>(R.id.textView).text.toString())
    }
}
