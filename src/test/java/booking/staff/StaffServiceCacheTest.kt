/*
 * Fills StaffServiceCache with staff for one facility and service, gives one of them a timed slot
 * on a day, and checks who is found on which day. It then merges a shorter staff list and checks
 * that the remaining member keeps the assigned day. The cache is shared across tests through its
 * object, so it is emptied after each test.
 */
package booking.staff

import app.mapper.toStaffServiceModel
import com.solnotor.mywellness.sdk.android.core.model.TimeSlot
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class StaffServiceCacheTest {

    /**
     * Without clearing, staff and days from this test would still be in the cache for any later
     * test.
     */
    @After fun forget() = StaffServiceCache.clear()

    /**
     * Builds a staff member already tied to svc-1 and fac-1, the pair every lookup below uses.
     */
    private fun staff(id: String) = UserProfile2().setStaffId(id).setUserId("user-$id").setFacilityId("fac-1").toStaffServiceModel("svc-1")

    /**
     * Looks up at midday on the given day of the same month as the slot's day key, and returns
     * only the staff ids.
     */
    private fun onDay(day: Int) = StaffServiceCache.getStaffOn("fac-1", "svc-1",
        Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, day, 12, 0) }.time).map { it.staffId }

    @Test
    fun slotsGoToTheirStaffAndANewStaffListKeepsTheDaysOfThoseWhoStay() {
        StaffServiceCache.mergeServiceStaff("fac-1", "svc-1", listOf(staff("anna"), staff("ben")))
        // The last argument joins year, month and day into one number, and it names the same day
        // as onDay(18).
        StaffServiceCache.assignItemsToStaff("fac-1", "svc-1",
            listOf(TimeSlot().setStartHour(9).setStartMinutes(30).setStaffs(listOf("anna"))), 20261218)
        assertEquals(listOf("anna"), onDay(18))
        // The next day has no slots, so nobody is found.
        assertEquals(emptyList<String>(), onDay(19))

        // ben leaves the service; anna, listed again, keeps her day
        StaffServiceCache.mergeServiceStaff("fac-1", "svc-1", listOf(staff("anna")))
        assertEquals(listOf("anna"), onDay(18))
        // After the merge, the service's staff list holds only anna.
        assertEquals(listOf("anna"), StaffServiceCache.getStaffForService("fac-1", "svc-1").map { it.staffId })
    }
}
