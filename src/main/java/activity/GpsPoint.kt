/*
 * Immutable value for one position sample; a random UUID id is generated unless one is given, and
 * every other field defaults to zero or null.
 */
package activity

import java.util.UUID

data class GpsPoint(val id: String = UUID.randomUUID().toString(),
                         val activityId: String? = null,
                         val timestamp: Long = 0,
                         val latitude: Double = 0.0,
                         val longitude: Double = 0.0,
                         val altitude: Double = 0.0,
                         val distance: Double = 0.0)
