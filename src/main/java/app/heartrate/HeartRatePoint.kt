/*
 * Holds one heart-rate reading; when not given, the id is a random UUID and the timestamp is the
 * current wall-clock time in milliseconds.
 */
package app.heartrate

import java.util.Calendar
import java.util.UUID

data class HeartRatePoint(
    val id: String = UUID.randomUUID().toString(),
    val externalId: String,
    val heartRate: Int,
    val userTimerMills: Long,
    val timestamp: Long = Calendar.getInstance().timeInMillis
) {
    override fun toString(): String {
        return "MeetHeartRatePoint(id=$id, externalId=$externalId, heartRate=$heartRate, " +
            "userTimerMills=$userTimerMills, timestamp=$timestamp)"
    }
}
