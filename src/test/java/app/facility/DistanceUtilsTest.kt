/*
 * Checks DistanceUtils. distanceToFacility measures in metres from a Location to a facility's
 * coordinates, and returns -1 when any input or coordinate is missing. formatDistanceKm writes
 * metres as kilometres with one decimal, using the default locale.
 */
package app.facility

import android.location.Location
import com.solnotor.mywellness.sdk.android.core.model.Facility2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DistanceUtilsTest {

    /**
     * A Location with only latitude and longitude set.
     */
    private fun location(lat: Double, lon: Double) = Location("test").apply { latitude = lat; longitude = lon }

    @Test
    fun distanceAlongAMeridianIsOneDegreeOfLatitude() {
        val facility = Facility2().setLatitude(1.0).setLongitude(0.0)
        // one degree of latitude at the equator on the WGS84 ellipsoid: 110574.4 m
        assertEquals(110574.4f, DistanceUtils.distanceToFacility(location(0.0, 0.0), facility), 1f)
    }

    @Test
    fun missingInputOrCoordinateIsMinusOne() {
        val onlyLat = Facility2().setLatitude(45.0)
        // The facility has no longitude, so no distance can be measured.
        assertEquals(-1f, DistanceUtils.distanceToFacility(location(0.0, 0.0), onlyLat), 0f)
        assertEquals(-1f, DistanceUtils.distanceToFacility(null, Facility2().setLatitude(1.0).setLongitude(1.0)), 0f)
        assertEquals(-1f, DistanceUtils.distanceToFacility(location(0.0, 0.0), null), 0f)
    }

    @Test
    fun kilometresWithOneDecimalInTheDefaultLocale() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The format follows Locale.getDefault(), so the locale is set before each check.
        Locale.setDefault(Locale.US)
        assertEquals("1.5 km", DistanceUtils.formatDistanceKm(context, 1500))
        // 1449 m rounds half-up to 1.4 (1.449)
        assertEquals("1.4 km", DistanceUtils.formatDistanceKm(context, 1449))
        Locale.setDefault(Locale.ITALY)
        // 50 m is 0.05 km, which rounds half-up to 0.1. The Italian locale writes the decimal with
        // a comma.
        assertEquals("0,1 km", DistanceUtils.formatDistanceKm(context, 50))
    }
}
