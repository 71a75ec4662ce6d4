/*
 * Staff entry for a facility whose lastUpdate time decides whether the stored entry is stale.
 */
package app.facility4

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityUser
import java.util.Calendar
import java.util.Date

data class FacilityStaff(
    var id: String = "",
    var userId: String = "",
    var user: FacilityUser? = null,
    var description: String = "",
    var facilityId: String = "",
    var mainPicture: String = "",
    var payOff: String = "",
    val lastUpdate: Date? = null
) {

    /**
     * A missing lastUpdate counts as expired; e.g. updated Monday 10:00, it expires after Tuesday
     * 10:00.
     */
    fun isExpired(): Boolean {
        val date = lastUpdate ?: return true
        val expiry = Calendar.getInstance()
        expiry.time = date
        expiry.add(Calendar.DAY_OF_MONTH, 1)
        return expiry.time.before(Calendar.getInstance().time)
    }

}
