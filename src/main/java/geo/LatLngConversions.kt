/*
 * Converts between LatLng2 and Location. Only latitude and longitude carry over; other Location
 * fields keep their defaults.
 */
package geo

import android.location.Location

fun create(lat: Double, lng: Double): LatLng2 {
    return LatLng2(lat, lng)
}

fun LatLng2.toLocation(): Location {
    val location = Location("fromLatLng")
    location.latitude = this.latitude
    location.longitude = this.longitude
    return location
}

fun Location.toLatLng(): LatLng2 {
    return LatLng2(this.latitude, this.longitude)
}
