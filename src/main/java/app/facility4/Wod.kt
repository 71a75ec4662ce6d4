/*
 * Mutable Wod record with an empty or zero default for every field. Its only logic uses lastUpdate
 * to decide whether the record is older than one day.
 */
package app.facility4

import app.prefs.DateUtils2
import java.util.Calendar
import java.util.Date

data class Wod (
    var id : String = "",
    var name : String = "",
    var partitionDate : Int = 0,
    var startDate : Int = 0,
    var endDate : Int = 0,
    var eventTypeId : String = "",
    var facilityName : String = "",
    var facilityId : String = "",
    var chainId : String = "",
    var pictureUrl : String = "",
    var instructions : String = "",
    var performedActivityId : String = "",
    var idCr : Int = 0,
    var lastUpdate : Date? = null
) {
    // Expired when never updated or when the last update plus one day is in the past
    fun isExpired() : Boolean {
        return if (lastUpdate==null) {
            true
        } else {
            // Works on a new Date, so lastUpdate stays untouched if addToDate changes the instance
            // it receives.
            val d = Date(lastUpdate!!.time)
            DateUtils2.addToDate(d, Calendar.DATE, 1)
            d.before(Calendar.getInstance().time)
        }
    }
}
