/*
 * Holds editable trainer profile data, with a copy constructor and an expiry check. The copy
 * constructor copies every field and builds new Language objects, so the copy's language list can
 * be edited without touching the source's. Each copied language gets a fresh uuid.
 */
package trainer

import java.util.Calendar
import java.util.Date

open class TrainerProfile {
        var serviceId: String = ""
        var facilityId: String = ""
        var photoUrl: String = ""
        var email: String = ""
        var phone: String = ""
        var bio: String = ""

        var years: Int = 0

        var rating: Int = 0

    var isActive: Boolean = false
        var sortOrder: Int = 0

        var verified: Boolean = false

        var level: Int = 0

        /**
         * The list reference cannot be reassigned; only its contents change.
         */
        val languages: MutableList<Language> = mutableListOf()

        var notes: String = ""

        var expiry: Date? = null

        constructor()

        constructor(copyFrom: TrainerProfile) {
            this.serviceId = copyFrom.serviceId
            this.facilityId = copyFrom.facilityId
            this.photoUrl = copyFrom.photoUrl
            this.email = copyFrom.email
            this.phone = copyFrom.phone
            this.bio = copyFrom.bio
            this.years = copyFrom.years
            this.rating = copyFrom.rating
            this.isActive = copyFrom.isActive
            this.sortOrder = copyFrom.sortOrder
            this.verified = copyFrom.verified
            this.level = copyFrom.level
            this.expiry = copyFrom.expiry
            this.notes = copyFrom.notes

            for (l in copyFrom.languages) {
                this.languages.add(Language(l))
            }
        }

        /**
         * No expiry counts as expired. Otherwise the profile stays valid for one hour past expiry:
         * with expiry at 14:00, it reads as not expired until after 15:00.
         */
        fun isExpired(): Boolean {
            val exp = this.expiry ?: return true
            val cal = Calendar.getInstance()
            cal.time = exp
            cal.add(Calendar.HOUR_OF_DAY, 1)
            return cal.time.before(Calendar.getInstance().time)
        }
    }
