/*
 * Finds the nearest club of the chain through FacilityLocationManager.loadFacilities. nearestClub
 * grants both location permissions, enables the GPS provider, observes the LiveData that
 * loadFacilities returns, then feeds one location fix. It then polls the main looper until a
 * facility arrives or ten seconds pass, and returns the ids it received.
 */
package app.facility2

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.StandIn

/** The club nearest to the phone, from its first location fix and the stand-in's facility search. */
@RunWith(RobolectricTestRunner::class)
class FacilityLocationManagerTest {

    @get:Rule val standIn = StandIn()

    @Test
    fun theFirstFixFindsTheNearestClubOfTheChain() {
        assertEquals(listOf("fac-riverside"), nearestClub(emptyList()))
    }

    @Test
    fun aFilterOfTheUsersClubsKeepsTheNearestOneOfThem() {
        // The filter entries carry only a name, set to a facility id.
        val filter = listOf("fac-riverside", "fac-elsewhere").map { id -> FacilityItem().apply { name = id } }
        assertEquals(listOf("fac-riverside"), nearestClub(filter))
    }

    private fun nearestClub(filter: List<FacilityItem>): List<String?> {
        val context = RuntimeEnvironment.getApplication()
        // Without both permissions, no location would be requested.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val found = mutableListOf<Facility3>()
        FacilityLocationManager().loadFacilities("chain-greenline", filter, context).observeForever { found.add(it) }
        // Idling first lets the location request register before the fix is simulated.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 44.14
            longitude = 12.25
            time = System.currentTimeMillis()
        })

        // The result can arrive after the main looper is idle, so the test polls every 20 ms for
        // up to 10 s.
        val until = System.currentTimeMillis() + 10_000
        while (found.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // If nothing arrives in time, the list is empty and the assertion fails.
        return found.map { it.id }
    }
}
