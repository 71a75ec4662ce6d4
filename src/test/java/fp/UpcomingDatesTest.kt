/*
 * Checks the default loadDates of UpcomingDatesSource, reached through an empty anonymous object:
 * it emits LOADING, then SUCCESS with 30 ServiceDay entries starting today. The loop idles the
 * main looper and sleeps 10 ms up to 200 times, about two seconds in all, until SUCCESS shows up.
 */
package fp

import android.os.Looper
import app.prefs.DateUtils2
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import trainer.ServiceDay
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UpcomingDatesTest {

    @Test
    fun loadDatesGivesLoadingThenTodayAndTheNext29Days() {
        val seen = ArrayList<Resource<List<ServiceDay>>>()
        val dates = object : UpcomingDatesSource {}.loadDates()
        dates.observeForever { seen.add(it) }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.last().status == Status.SUCCESS) break
            Thread.sleep(10)
        }

        // Exactly two emissions are expected, with no repeated LOADING and no error.
        assertEquals(listOf(Status.LOADING, Status.SUCCESS), seen.map { it.status })
        val days = seen.last().data!!
        val today = Calendar.getInstance()
        // Today plus 29 days is the last entry, since counting today gives 30 days.
        val last = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 29) }
        assertEquals(30, days.size)
        assertEquals(DateUtils2.partition(today.time), DateUtils2.partition(days.first().date))
        assertEquals(DateUtils2.partition(last.time), DateUtils2.partition(days.last().date))
    }
}
