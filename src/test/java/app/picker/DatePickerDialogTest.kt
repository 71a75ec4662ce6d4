/*
 * Shows the date picker with the last day of a month selected and a lower bound later in that
 * month. It then moves the month to February and checks three things: the day is capped to that
 * month's length, the day wheel's range follows, and Done hands the capped date to the listener.
 */
package app.picker

import android.os.Looper
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DatePickerDialogTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)

    /**
     * clear() zeroes every field first, so dates built here carry no time of day and compare equal
     * whenever the test runs.
     */
    private fun date(y: Int, m: Int, d: Int) = Calendar.getInstance().apply { clear(); set(y, m, d) }

    @Test
    fun aMonthChangeCapsTheDayAndDoneHandsOnTheDateWithinItsBounds() {
        var confirmed: Calendar? = null
        val dialog = DatePickerDialog(context, object : DateSelectionListener {
            // The clone keeps the confirmed date unaffected by anything later done to the Calendar
            // that was passed in.
            override fun onDateConfirmed(selected: Calendar) { confirmed = selected.clone() as Calendar }
            override fun onDateChanged(selected: Calendar) {}
        }, selected = date(2026, Calendar.JANUARY, 31), min = date(2026, Calendar.JANUARY, 20), datePattern = "dd/MM/yyyy")
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // A section's picker may be null; only real wheels are kept, in the order the dd/MM/yyyy
        // pattern gives.
        val wheels = dialog.sections!!.mapNotNull { it.picker }
        // d/M/y wheels; in January the day wheel starts at the lower bound
        assertEquals(3, wheels.size)
        assertEquals("20", wheels[0].displayedValues[wheels[0].minValue])

        // 31 January moved to February becomes 28 February, and the day wheel runs 1..28
        dialog.onValueChanged(2, "2")
        assertEquals(listOf("1", "28"), wheels[0].let { listOf(it.displayedValues[it.minValue], it.displayedValues[it.maxValue]) })

        dialog.findViewById<TextView>(R.id.clearDialogDone)!!.performClick()
        // The lower bound no longer limits February, so the capped day 28 is what the listener
        // receives.
        assertEquals(listOf(2026, Calendar.FEBRUARY, 28), confirmed!!.let { listOf(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) })
    }
}
