package location

/**
 * Options for a location update request, configured through the optional [block].
 */
class LocationRequest(block: (LocationRequest.() -> Unit)? = null) {

    // The desired interval between location updates, in milliseconds.
    var intervalMillis: Long? = null

    // The fastest interval between location updates, in milliseconds.
    var fastestIntervalMillis: Long? = null

    // The maximum wait time for a location update, in milliseconds.
    var maxWaitMillis: Long? = null

    // The minimum distance between location updates.
    var smallestDisplacement: Float? = null

    // The expiration time for this request, in milliseconds.
    var expirationMillis: Long? = null

    /**
     * Runs after the property initializers above, so assignments made in the block are not reset
     * to null; without a block every option stays null.
     */
    init {
        block?.invoke(this)
    }
}
