/*
 * Declares the storage contract for one user's data: profile, coaches, action plans, facility
 * tiles, languages, time zones, facilities, facility actions and a counter. Subclasses supply the
 * reads, clears and inserts. The base class builds list-replacing saves by calling a clear and
 * then the matching insert. Every member is a suspend function except getCachedUserProfile.
 */
package app.activity.data

import app.user.FacilityTile
import app.user.Language
import app.user.TimeZoneInfo
import app.user.UserCoach
import app.user.UserCounter
import app.user.UserFacilityActions
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import java.util.Date

abstract class UserDataStore {

    abstract suspend fun getUserProfile(): UserProfile

    abstract suspend fun getUserCoaches(): List<UserCoach>

    abstract suspend fun getUserCoachesForFacility(facilityId: String): List<UserCoach>

    abstract suspend fun getUserCoach(userId: String): UserCoach

    abstract suspend fun getActionPlans(dateStart: Date, dateEnd: Date): List<UserActionPlan>

    abstract suspend fun getActionPlan(localId: String): UserActionPlan

    abstract suspend fun getTiles(facilityId: String): List<FacilityTile>

    abstract suspend fun getLanguages(): List<Language>

    abstract suspend fun getTimeZones(): List<TimeZoneInfo>

    abstract suspend fun getDurationBetween(dateStart: Date, dateEnd: Date): Long

    abstract suspend fun getFacilities(): List<FacilityItem>

    abstract suspend fun getUserFacilityActions(facilityId: String): UserFacilityActions

    abstract suspend fun getUserCounter(): UserCounter

    abstract suspend fun saveUserCounter(userCounter: UserCounter)

    abstract suspend fun saveFacilityActions(actions: UserFacilityActions)

    abstract suspend fun saveUserCoaches(userCoaches: List<UserCoach>)

    abstract suspend fun saveActionPlan(userActionPlan: UserActionPlan)

    abstract suspend fun insertTiles(tiles: List<FacilityTile>)

    abstract suspend fun insertLanguages(languages: List<Language>)

    abstract suspend fun insertTimeZones(timeZone: List<TimeZoneInfo>)

    /**
     * Replaces rather than merges: the clear must run first, or it would delete what insertProfile
     * just wrote. If insertProfile throws, the old profile has already been cleared. The saves
     * below follow the same pattern and carry the same risk.
     */
    open suspend fun saveProfile(userProfile: UserProfile) {
        clearProfile()
        insertProfile(userProfile)
    }

    open suspend fun saveTiles(tiles: List<FacilityTile>) {
        clearTiles()
        insertTiles(tiles)
    }

    open suspend fun saveLanguages(languages: List<Language>) {
        clearLanguages()
        insertLanguages(languages)
    }

    open suspend fun saveTimeZones(timeZone: List<TimeZoneInfo>) {
        clearTimeZones()
        insertTimeZones(timeZone)
    }

    /**
     * Wipes every stored action plan, not only those in the new list's date range.
     * deleteActionPlansBetween is the range-limited removal, and this base class does not call it.
     */
    open suspend fun saveActionPlans(userActionPlans: List<UserActionPlan>) {
        clearActionPlans()
        insertActionPlans(userActionPlans)
    }

    open suspend fun saveFacilities(facilities: List<FacilityItem>) {
        clearFacilities()
        insertFacilities(facilities)
    }

    /**
     * Subclasses choose whether dateStart and dateEnd are inclusive; nothing here fixes that.
     */
    abstract suspend fun deleteActionPlansBetween(dateStart: Date, dateEnd: Date)

    /**
     * No base-class method calls this. saveUserCoaches is abstract, so whether it replaces or adds
     * to the stored coaches depends on the subclass.
     */
    abstract suspend fun clearUserCoaches()

    abstract suspend fun clearActionPlans()

    abstract suspend fun clearTiles()

    abstract suspend fun clearLanguages()

    abstract suspend fun clearTimeZones()

    abstract suspend fun clearFacilities()

    abstract suspend fun clearProfile()

    abstract suspend fun insertActionPlans(userActionPlan: List<UserActionPlan>)

    abstract suspend fun insertFacilities(facilities: List<FacilityItem>)

    abstract suspend fun insertProfile(userProfile: UserProfile)

    /**
     * Not a suspend function, so it can be called outside a coroutine, unlike getUserProfile.
     */
    abstract fun getCachedUserProfile(): UserProfile
}
