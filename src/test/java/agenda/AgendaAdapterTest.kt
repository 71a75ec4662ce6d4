/*
 * Drives AgendaAdapter directly, without a RecyclerView, using a handler whose holders are plain
 * TextViews labelled with what they show. Each adapter item is a DayEvents. A page made by
 * onCreateViewHolder is a NestedScrollView holding a LinearLayout of rows, which texts reads back.
 * The tests check the row order (the day, then its events or the empty row), that rebinding a page
 * replaces its rows, and that creating a page requires setHandler first.
 */
package agenda

import agendaitems.DayEvents
import agendaitems.DayItem
import agendaitems.EventItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AgendaAdapterTest {

    /**
     * Implements Resource with only a date and a title, and the title is what bindEvent writes.
     */
    private class Event(override var date: Date, val title: String) : Resource

    /** Each holder is a text view telling what it shows, so a page can be read back. */
    private class TextHandler : AgendaViewHandler {
        /**
         * All three kinds of holder are the same bare TextView, so only the text written at bind
         * time tells them apart.
         */
        private fun holder(parent: ViewGroup) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        override fun createDayHolder(inflater: LayoutInflater, parent: ViewGroup) = holder(parent)
        override fun createEmptyHolder(inflater: LayoutInflater, parent: ViewGroup) = holder(parent)
        override fun createEventHolder(inflater: LayoutInflater, parent: ViewGroup) = holder(parent)
        override fun bindDay(day: DayItem, events: List<EventItem>, holder: RecyclerView.ViewHolder) {
            (holder.itemView as TextView).text = "day with ${events.size}"
        }
        override fun bindEmptyHolder(holder: RecyclerView.ViewHolder) {
            (holder.itemView as TextView).text = "nothing"
        }
        override fun bindEvent(event: EventItem, holder: RecyclerView.ViewHolder) {
            (holder.itemView as TextView).text = (event.resource as Event).title
        }
    }

    /**
     * Assumes the page is a NestedScrollView whose first child is a LinearLayout of TextView rows;
     * any other structure fails the casts.
     */
    private fun texts(page: View): List<String> {
        val rows = (page as NestedScrollView).getChildAt(0) as LinearLayout
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun eachPageShowsItsDayThenItsEventsOrTheEmptyRow() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = AgendaAdapter(context)
        adapter.setHandler(TextHandler())
        val today = Date()
        adapter.setItems(listOf(
            DayEvents(DayItem(today), emptyList()),
            DayEvents(DayItem(today), listOf(EventItem(Event(today, "Spinning")), EventItem(Event(today, "Yoga"))))
        ))
        val parent = FrameLayout(context)

        // One holder serves both positions, which lets the test bind it twice and watch a page
        // being reused.
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(listOf("day with 2", "Spinning", "Yoga"), texts(holder.itemView))
        // A recycled page is cleared before it is filled again.
        adapter.onBindViewHolder(holder, 0)
        // Exactly two rows rule out appending: an uncleared page would read day with 2, Spinning,
        // Yoga, day with 0, nothing.
        assertEquals(listOf("day with 0", "nothing"), texts(holder.itemView))
        // itemCount counts the DayEvents, one page per day, not the four rows drawn across them.
        assertEquals(2, adapter.itemCount)
    }

    @Test(expected = IllegalArgumentException::class)
    fun noPageIsMadeWithoutAHandler() {
        val context = RuntimeEnvironment.getApplication()
        // No setHandler call precedes this, so creating a page must throw
        // IllegalArgumentException.
        AgendaAdapter(context).onCreateViewHolder(FrameLayout(context), 0)
    }
}
