/*
 * Exercises UserProfileStore on the Robolectric application. A profile saved in US units is read
 * back unchanged, while metric copies are written to a separate preferences file. Logbook items
 * come back per day, per range and per filter, newest first, and are deleted by day and by id.
 * Each test starts with clearAll so that data from one test cannot reach the other.
 */
package app.profile.store

import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile
import com.solnotor.mywellness.sdk.android.training.model.LogbookItemType
import models.LogbookItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UserProfileStoreTest {

    private val store = UserProfileStore.create(RuntimeEnvironment.getApplication())

    /**
     * clear() drops seconds and milliseconds, so every item sits exactly on its hour and day
     * boundaries are exact.
     */
    private fun day(d: Int, hour: Int): Date =
        Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, d, hour, 0) }.time

    private fun item(id: String, at: Date, type: LogbookItemType) = LogbookItem().apply {
        this.id = id; timestamp = at; logbookType = type; category = "test"
    }

    @Test
    fun aSavedProfileComesBackWithItsUnitsAndTheMetricValuesAreKeptBeside() {
        store.clearAll()
        assertNull(store.getUserProfile())
        store.saveUserProfile(TGUserProfile(MeasurementSystemTypes.UsStandard,
            TGUserProfile.Measure(70.0, MeasurementUnitTypes.Inches), TGUserProfile.Measure(150.0, MeasurementUnitTypes.Lbs)))

        val back = store.getUserProfile()!!
        // the JSON is written before the conversion to cm and kg
        assertEquals(TGUserProfile.Measure(70.0, MeasurementUnitTypes.Inches), back.height)
        assertEquals(MeasurementSystemTypes.UsStandard, store.storedMeasurementSystem)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tg_user_profile_datastore", 0)
        // 70 in × 2.54 = 177.8 cm.
        assertEquals(177.8f, prefs.getFloat("user_height", 0f), 0.01f)
        // 150 lb × 0.45359237 ≈ 68.04 kg; the 0.01 tolerance absorbs float rounding.
        assertEquals(68.04f, prefs.getFloat("user_weight", 0f), 0.01f)
    }

    @Test
    fun logbookItemsAreFiledByDayAndARunningFilterAndADayDeleteTouchOnlyTheirOwn() {
        store.clearAll()
        store.addLogbookItem(item("run", day(3, 8), LogbookItemType.GpsRunning))
        store.addLogbookItem(item("gym", day(3, 18), LogbookItemType.Workout))
        store.addLogbookItem(item("ride", day(4, 9), LogbookItemType.GpsCycling))

        // Any time on the day selects that day. Items come newest first, so the 18:00 item
        // precedes the 08:00 one, and the next day's item is left out.
        assertEquals(listOf("gym", "run"), store.getLogbookItemsOnDay(day(3, 12)).map { it.id })
        // Filter value 2 keeps only the GpsRunning item of the three in the range.
        assertEquals(listOf("run"), store.getFilteredLogbookItems(day(1, 0), day(5, 0), 2).map { it.id })
        assertEquals(listOf("ride", "gym", "run"), store.getLogbookItemsInRange(day(1, 0), day(5, 0)).map { it.id })

        // Midnight of a day removes every item on that day and leaves the next day's item.
        store.deleteLogbookItemsOnDate(day(3, 0))
        assertEquals(listOf("ride"), store.getLogbookItemsInRange(day(1, 0), day(5, 0)).map { it.id })
        store.deleteLogbookItem("ride")
        assertEquals(emptyList<String>(), store.getLogbookItemsInRange(day(1, 0), day(5, 0)).map { it.id })
    }
}
