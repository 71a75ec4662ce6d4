package facilities

import android.os.Looper
import app.facility.FacilitySession
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import app.equipment.EquipmentCategory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn
import testsupport.signInOnStandIn

/**
 * The equipment availability of the selected facility: the CMS's equipment categories are stored
 * in the CMS database, then each is counted against the facility's connected machines (all of its
 * machines, and those not in use).
 */
@RunWith(RobolectricTestRunner::class)
class FacilityViewModelTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun eachEquipmentCategoryCountsTheFacilitysMachinesAndThoseFree() {
        val context = RuntimeEnvironment.getApplication()
        signInOnStandIn("treadmill@club.test")
        FacilitySession.SELECTED_FACILITY_ID = "fac-riverside"
        val model = FacilityViewModel().apply { initRepository(context) }

        var last: Resource<List<EquipmentCategory>>? = null
        model.fetchFacilities(context, true).observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (last?.status != Status.SUCCESS && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // riverside: two treadmills, one in use; one bike, free. The free-weights category has no "equipmentavailability" tag.
        assertEquals(listOf(Triple("Treadmills", 2, 1), Triple("Bikes", 1, 1)),
            last!!.data!!.map { Triple(it.name, it.sortOrder, it.count) })
    }
}
