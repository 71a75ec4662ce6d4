/*
 * Sends DateRangeReceiver the local broadcasts that announce loaded trends and reads back the
 * range ResultStore keeps for each kind. The assertions tie calories to kind 1, running to 2 and
 * cycling to 3. A stored range grows to the union with each loaded span and never shrinks, and
 * both ends are yyyyMMdd day numbers. The receiver must be registered before trendsLoaded runs.
 */
package app.results

import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.util2.CalendarFactory
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateRangeReceiverTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun day(year: Int, month: Int, dayOfMonth: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, dayOfMonth) }.time

    private fun trendsLoaded(action: String, from: Date, to: Date) {
        // as the cloud sync announces loaded trends
        LocalBroadcastManager.getInstance(context).sendBroadcast(
            Intent(action).putExtra("date_from", from).putExtra("date_to", to)
        )
        // LocalBroadcastManager delivers on the main looper, so idling here runs the receiver
        // before the store is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadedTrendsWidenTheStoredRangeAndNeverNarrowIt() {
        val filter = IntentFilter().apply {
            addAction("CALORIES_VALUES_AND_TRENDS_BY_DATES")
            addAction("RUNNING_VALUES_AND_TRENDS_BY_DATES")
            addAction("CYCLING_VALUES_AND_TRENDS_BY_DATES")
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(DateRangeReceiver(), filter)
        val store = ResultStore(context)
        store.saveRange(2, 20240310, 20240320)

        // date_to is exclusive: a span ending on 1 April covers up to 31 March
        trendsLoaded("RUNNING_VALUES_AND_TRENDS_BY_DATES", day(2024, 3, 1), day(2024, 4, 1))
        // The stored range of 10 to 20 March joined with 1 to 31 March gives 1 to 31 March.
        assertArrayEquals(intArrayOf(20240301, 20240331), store.loadRange(2))

        // A span inside the stored range changes nothing, because the range only widens.
        trendsLoaded("RUNNING_VALUES_AND_TRENDS_BY_DATES", day(2024, 3, 5), day(2024, 3, 6))
        assertArrayEquals(intArrayOf(20240301, 20240331), store.loadRange(2))

        // each kind keeps its own range
        store.saveRange(3, 20240310, 20240310)
        trendsLoaded("CYCLING_VALUES_AND_TRENDS_BY_DATES", day(2024, 3, 10), day(2024, 3, 15))
        // 10 to 10 March joined with 10 to 14 March (the 15th is exclusive) gives 10 to 14 March.
        assertArrayEquals(intArrayOf(20240310, 20240314), store.loadRange(3))
        assertArrayEquals(intArrayOf(20240301, 20240331), store.loadRange(2))
    }

    @Test
    fun theFirstLoadedTrendsOfAKindStoreTheirWholeSpan() {
        LocalBroadcastManager.getInstance(context).registerReceiver(DateRangeReceiver(), IntentFilter("CALORIES_VALUES_AND_TRENDS_BY_DATES"))

        trendsLoaded("CALORIES_VALUES_AND_TRENDS_BY_DATES", day(2024, 3, 1), day(2024, 4, 1))
        // No range was saved for kind 1 in this test, so the loaded span is stored as it is.
        assertArrayEquals(intArrayOf(20240301, 20240331), ResultStore(context).loadRange(1))
    }

    @Test
    fun dayNumbersAreTheDaysAsYearMonthDay() {
        // Both conversions give year × 10000 + month × 100 + day; crossing a year end shows that
        // months are counted from 1.
        assertArrayEquals(
            intArrayOf(20241231, 20250101),
            intArrayOf(CalendarFactory.toDayNumber(day(2024, 12, 31)), CalendarFactory.getPartitionDate(day(2025, 1, 1)))
        )
    }
}
