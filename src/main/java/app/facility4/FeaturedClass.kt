/*
 * Featured class for a facility; isExpired treats a missing lastUpdate, or one more than a day in
 * the past, as expired.
 */
package app.facility4

import java.util.Calendar
import java.util.Date

data class FeaturedClass(
    var physicalActivityId: String = "", var name: String = "",
    var pictureUrl: String = "", var videoUrl: String = "",
    var isSuggested: Boolean = false, var facilityId: String = "",
    var lastUpdate: Date? = null
) {

    fun isExpired(): Boolean {
        val date = lastUpdate ?: return true
        val expiry = Calendar.getInstance().apply {
            time = date
            add(Calendar.DAY_OF_MONTH, 1)
        }.time
        return expiry.before(Calendar.getInstance().time)
    }

}
