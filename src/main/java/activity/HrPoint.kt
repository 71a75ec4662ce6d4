/*
 * Heart-rate value at a position index; the id defaults to a random UUID.
 */
package activity

import java.util.UUID

data class HrPoint(val id: String = UUID.randomUUID().toString(),
                   val activityId: String? = null,
                   val heartRate: Int,
                   val index: Int)
