/*
 * Calls FacilityRepository methods against the server behind the StandIn rule and waits on each
 * with result. The calls cover geo search, lookup by id, barcode issue and replacement, and the
 * web-view data for the selected facility. Every call builds a new repository over a
 * FacilityService and a FacilityStorage on the test application. Tests that need membership first
 * sign up a new account and join the facility through joinRiverside.
 */
package facility

import app.support.VersionInfo
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import app.user.remote.UserService
import com.solnotor.mywellness.sdk.android.apis.client.core.model.BarcodeBody
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.AppLaunch
import testsupport.StandIn
import testsupport.result

/** The facility data the screens load, through the stand-in core server. */
@RunWith(RobolectricTestRunner::class)
class FacilityRepositoryTest {

    @get:Rule val standIn = StandIn()

    private fun repository(): FacilityRepository {
        val context = RuntimeEnvironment.getApplication()
        return FacilityRepository(FacilityService(context, VersionInfo), FacilityStorage(context))
    }

    @Test
    fun facilitiesNearAPlaceComeNearestFirstWithinTheRadius() {
        // Searches around latitude 44.14, longitude 12.25 within a radius of 50 for one chain. The
        // expected name order is nearest first.
        val near = repository().searchGeoFacilityByLocation(44.14, 12.25, 50, "chain-greenline", true).result()
        assertEquals(Status.SUCCESS, near.status)
        assertEquals(listOf("Riverside Fitness", "Hillside Gym"), near.data!!.map { it.name })

        // The smaller radius of 5 keeps only the nearest facility.
        val close = repository().searchFacilityByLocation(44.14, 12.25, 5).result()
        assertEquals(listOf("fac-riverside"), close.data!!.map { it.id })
    }

    private fun joinRiverside(email: String) {
        AppLaunch.signUp(email)
        UserService(RuntimeEnvironment.getApplication(), VersionInfo).joinFacility("fac-riverside", emptyMap())
    }

    @Test
    fun aFacilityIsLookedUpByItsId() {
        assertEquals("Riverside Fitness", repository().getFacilityById("fac-riverside").result().data!!.name)
    }

    @Test
    fun aMembersBarcodeIsIssuedOnceAndReplacedByTheOneTheyStore() {
        joinRiverside("barcode@club.test")
        // The first fetch passes true and later ones false. Both must return the same barcode, so
        // a repeat read does not issue a new one.
        val issued = repository().getBarcode("fac-riverside", true).result().data!!.barcode
        assertEquals(issued, repository().getBarcode("fac-riverside", false).result().data!!.barcode)
        // Saving the member's own card number replaces the issued barcode on every later read.
        assertEquals(Status.SUCCESS, repository().saveBarcode(BarcodeBody("fac-riverside", "CARD-778")).result().status)
        assertEquals("CARD-778", repository().getBarcode("fac-riverside", false).result().data!!.barcode)
    }

    @Test
    fun theWebPagesGetTheMemberAsTheSelectedFacilityKnowsThem() {
        joinRiverside("web@club.test")
        // setSelectedFacility is a suspend call, run blocking so the selection is stored before
        // getFacilityWebViewData reads it.
        kotlinx.coroutines.runBlocking {
            FacilityStorage(RuntimeEnvironment.getApplication())
                .setSelectedFacility(FacilityPublicProfile(id = "fac-riverside", name = "Riverside Fitness"), null)
        }
        val data = repository().getFacilityWebViewData().result().data!!
        // The name comes from the facility's privacy settings and is paired with the id, so both
        // are checked in one assertion.
        assertEquals("fac-riverside" to "Riverside Fitness", data.facilityId to data.facility.privacySettings.name)
    }
}
