/*
 * Tests CalendarEventsFilterFragment shown as a sheet over a small Host activity. The test waits
 * for the sheet's single default row, "My club", then opens the filter editor from the sheet's add
 * button. It saves a filter named "Evenings" there and hands the editor's result back to the host
 * by hand. It then waits for the list to hold two rows and clicks the new one. The filter that
 * reaches the host's listener is recorded in Host.picked and checked at the end. After each test,
 * every stored filter is deleted, so the next test again starts with only the default row.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.facility.FacilitySession
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.calendar.local.database.FiltersDatabase
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter
import com.solnotor.mywellness.v2.features.classes.filter.AddEditCalendarEventFilterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The class timetable's filter sheet: a filter added through its editor is listed after "My club" and picking it reaches the host. */
@RunWith(RobolectricTestRunner::class)
class CalendarEventsFilterFragmentTest {

    /**
     * The sheet's choice reaches the test through this listener. The filter is kept in picked for
     * the final assertion.
     */
    class Host : AppCompatActivity(), CalendarEventsFilterFragment.OnCalendarEventsFilterListener {
        var picked: CalendarEventFilter? = null
        override fun onFilterSelected(filter: CalendarEventFilter) {
            picked = filter
        }
    }

    /**
     * Polls for up to 10 seconds and runs the main looper's queued tasks on each pass, so results
     * posted to the main thread can arrive. On timeout it returns without failing, and the
     * assertion that follows reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A RecyclerView creates its rows only when it is measured and laid out. A fixed 2000 by 300
     * layout makes the visible rows into children. Only those children are read, so rows below 300
     * pixels would not be counted.
     */
    private fun names(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 300)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.filter_name).text.toString() }
    }

    /**
     * The deletions run on a separate thread that is joined, so they have finished before the next
     * test starts.
     */
    @After fun dropFilters() {
        val dao = FiltersDatabase.getDatabase(RuntimeEnvironment.getApplication()).getFiltersDao()!!
        Thread { dao.getFilters().forEach { dao.deleteFilter(it.id) } }.apply { start(); join() }
    }

    @Test fun aFilterAddedInTheEditorIsListedAndPicked() {
        // Sets the process-wide selected facility before the sheet is created.
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = CalendarEventsFilterFragment.newInstance("")
        sheet.show(host.supportFragmentManager, "filters")
        // view is null until the fragment transaction runs on the main looper, and the safe calls
        // keep the wait going until then.
        idleUntil { sheet.view?.findViewById<RecyclerView>(R.id.calendar_filters_list)?.adapter?.itemCount == 1 }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.calendar_filters_list)
        assertEquals(listOf("My club"), names(list))

        sheet.requireView().findViewById<Button>(R.id.calendar_filters_add).performClick()
        // Robolectric records the started intent instead of launching anything, so the test builds
        // the editor itself from that intent.
        val editorIntent = shadowOf(host).nextStartedActivity
        val editor = Robolectric.buildActivity(AddEditCalendarEventFilterActivity::class.java, editorIntent).setup().get()
        editor.findViewById<EditText>(R.id.filter_name_input).setText("Evenings")
        editor.findViewById<Button>(R.id.filter_save).performClick()
        idleUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)

        // The editor's result is delivered to the host by hand, and the list is then expected to
        // reload with two rows.
        shadowOf(host).receiveResult(editorIntent, Activity.RESULT_OK, null)
        idleUntil { list.adapter?.itemCount == 2 }
        assertEquals(listOf("My club", "Evenings"), names(list))
        (0 until list.childCount).map { list.getChildAt(it) }.single {
            it.findViewById<TextView>(R.id.filter_name).text == "Evenings"
        }.performClick()
        assertEquals("Evenings", host.picked?.name)
    }
}
