/*
 * Record of one facility visit; isCurrentlyCheckedIn says whether the present moment falls inside
 * a visit that began today.
 */
package app.facility4

import android.text.format.DateUtils
import java.util.Calendar
import java.util.Date

data class FacilityVisitLog(

    val facilityId: String = "",
    val chainFacilityId: String = "",
    val facilityName: String = "",
    val checkInDate: Date? = null,
    val checkOutDate: Date? = null,
    val partitionDate: Int = 0,
    val lastUpdate: Date? = null

) {

    fun isCurrentlyCheckedIn(): Boolean {
        if (checkInDate == null)
            return false
        // A visit that began on an earlier day never counts, even with no checkOutDate; a missing
        // checkOutDate is treated as now.
        if (!DateUtils.isToday(checkInDate.time))
            return false
        val date = Calendar.getInstance().time
        // Check if current date is with the range
        return date >= checkInDate && date <= (checkOutDate ?: Calendar.getInstance().time)
    }

}
