/*
 * Holds mutable staff, facility, user, name, email and picture fields, plus an optional
 * FacilityItem and lastUpdate timestamp, all defaulting to empty strings or null. isExpired judges
 * staleness from lastUpdate alone. equals, hashCode and toString each cover all eleven properties,
 * so two instances match only when every field matches and their runtime classes are the same.
 */
package app.user

import app.prefs.DateUtils2
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import java.util.Calendar
import java.util.Date

open class UserCoach
{
    var staffId: String = ""
    var facilityId: String = ""
    var userId: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var pictureUrl: String = ""
    var thumbPictureUrl: String = ""
    var displayFullName: String = ""
    var facilityItem: FacilityItem? = null
    var lastUpdate: Date? = null

    // Returns true when lastUpdate is null; otherwise lastUpdate is passed to
    // DateUtils2.setHourMinute with 12 and 10, the result of that call is discarded, and the
    // method returns whether lastUpdate is strictly before now.
    fun isExpired(): Boolean
    {
        lastUpdate?.let { lastUpdate ->
            DateUtils2.setHourMinute(lastUpdate, 12, 10)
            return lastUpdate.before(Calendar.getInstance().time)
        }
        return true
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        // Comparing javaClass means an instance of a subclass of this open class never equals a
        // plain UserCoach, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as UserCoach
        if (staffId != other.staffId) return false
        if (facilityId != other.facilityId) return false
        if (userId != other.userId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (pictureUrl != other.pictureUrl) return false
        if (thumbPictureUrl != other.thumbPictureUrl) return false
        if (displayFullName != other.displayFullName) return false
        if (facilityItem != other.facilityItem) return false
        if (lastUpdate != other.lastUpdate) return false
        return true
    }

    override fun hashCode(): Int
    {
        // Folds the fields in the same order as equals with multiplier 31; a null facilityItem or
        // lastUpdate adds 0, so equal objects always hash alike.
        var result = staffId.hashCode()
        result = 31 * result + facilityId.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + pictureUrl.hashCode()
        result = 31 * result + thumbPictureUrl.hashCode()
        result = 31 * result + displayFullName.hashCode()
        result = 31 * result + (facilityItem?.hashCode() ?: 0)
        result = 31 * result + (lastUpdate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String
    {
        return "UserCoach(staffId='$staffId', facilityId='$facilityId', userId='$userId', firstName='$firstName', lastName='$lastName', " +
                "email='$email', pictureUrl='$pictureUrl', thumbPictureUrl='$thumbPictureUrl', displayFullName='$displayFullName', " +
                "facilityItem=$facilityItem, lastUpdate=$lastUpdate)"
    }
}
