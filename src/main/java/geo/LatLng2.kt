/*
 * Coordinate pair that outside code can read but not change.
 */
package geo

class LatLng2(block: (LatLng2.() -> Unit)? = null) {
    var latitude: Double = 0.0
        private set

    var longitude: Double = 0.0
        private set

    init {
        block?.invoke(this)
    }

    /**
     * Runs init with no block before it assigns both values.
     */
    constructor(lat: Double, lon: Double) : this() {
        latitude = lat
        longitude = lon
    }

}
