/*
 * Time spent in one named zone between two bounds; color and lowerBound can be reassigned, while
 * the rest are fixed at construction.
 */
package activity

import java.util.UUID

data class HrZone(val id: String = UUID.randomUUID().toString(),
                   val activityId: String? = null,
                   val secondsInZone: Double,
                   val name: String,
                   var color: String,
                   val upperBound: Double,
                   var lowerBound: Double)
