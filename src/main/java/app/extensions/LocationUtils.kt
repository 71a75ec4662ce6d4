/*
 * Gives Facility2 a distanceFrom call that forwards to DistanceUtils.distanceToFacility.
 */
package app.extensions

import android.location.Location
import app.facility.DistanceUtils
import com.solnotor.mywellness.sdk.android.core.model.Facility2

fun Facility2.distanceFrom(location: Location): Float {
    val facility = this
    return DistanceUtils.distanceToFacility(location, facility)
}
