/*
 * Gives the user data layer one access point over two stores: a Room database, reached through its
 * userDataStore, leaderboardDataSource, biometricDataSource and activityDataSource, and a private
 * SharedPreferences file holding last-update times. Most methods hand their arguments straight to
 * one database call. The timestamp methods work in pairs: a write records now, or a given time,
 * under a key, and a matching check or getter reads it back to decide whether data is stale. clear
 * wipes both stores, so every staleness check then finds no stored time.
 */
package com.solnotor.mywellness.v2.data.user.local

import android.content.Context
import android.content.SharedPreferences
import app.prefs.DateUtils2.addToDate
import app.prefs.DateUtils2.endOfDay
import app.prefs.DateUtils2.startOfDay
import app.user.BiometricMeasure
import app.user.FacilityTile
import app.user.Language
import app.user.LeaderboardSumUp
import app.user.TimeZoneInfo
import app.user.UserCoach
import app.user.UserCounter
import app.user.UserFacilityActions
import activity.GpsPoint
import activity.HrPoint
import activity.HrZone
import activity.OutdoorActivity
import activity.TrackingActivity
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.v2.data.user.local.database.UserProfileDatabase
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import storage.ClearableStorage
import java.util.Calendar
import java.util.Date

class UserStorage(context: Context) : ClearableStorage {

    /**
     * Holds only timestamps, each keyed as set out in the companion object.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private val database = UserProfileDatabase.getDatabase(context)

    suspend fun setUserActionPlan(userActionPlans: List<UserActionPlan>) {
        database.userDataStore.saveActionPlans(userActionPlans)
    }

    suspend fun setUserFacilities(facilities: List<FacilityItem>) {
        database.userDataStore.saveFacilities(facilities)
    }

    suspend fun setFacilityTiles(tiles: List<FacilityTile>) {
        database.userDataStore.insertTiles(tiles)
    }

    suspend fun getUserFacilities(): List<FacilityItem> {
        return database.userDataStore.getFacilities()
    }

    suspend fun getFacilityTiles(facilityId: String): List<FacilityTile> {
        return database.userDataStore.getTiles(facilityId)
    }

    /**
     * The day is bounded by startOfDay and endOfDay of the given date, so any time within that day
     * gives the same result. The Long comes from getDurationBetween.
     */
    suspend fun getNumberActionPlanDone(date: Date): Long {
        val startDay = startOfDay(date)
        val endDay = endOfDay(date)
        return database.userDataStore.getDurationBetween(startDay, endDay)
    }

    suspend fun addOrUpdateUserActionPlan(userActionPlan: UserActionPlan) {
        database.userDataStore.saveActionPlan(userActionPlan)
    }

    suspend fun addOrUpdateCoaches(userCoaches: List<UserCoach>) {
        database.userDataStore.saveUserCoaches(userCoaches)
    }

    suspend fun deleteCoaches() {
        database.userDataStore.clearUserCoaches()
    }

    suspend fun getActionPlanByLocalId(localId: String): UserActionPlan {
        return database.userDataStore.getActionPlan(localId)
    }

    /**
     * Uses the same day window as getNumberActionPlanDone and deleteActionPlanDaily, so all three
     * work on one calendar day of the given date.
     */
    suspend fun getActionPlanDaily(date: Date): List<UserActionPlan> {
        val startDay = startOfDay(date)
        val endDay = endOfDay(date)
        return database.userDataStore.getActionPlans(startDay, endDay)
    }

    suspend fun deleteActionPlanDaily(date: Date) {
        val startDay = startOfDay(date)
        val endDay = endOfDay(date)
        database.userDataStore.deleteActionPlansBetween(startDay, endDay)
    }

    /**
     * A null, empty or whitespace-only id returns every stored coach; any other id filters by that
     * facility.
     */
    suspend fun getCoaches(facilityId: String?): List<UserCoach> {
        return if (facilityId.isNullOrBlank()) {
            database.userDataStore.getUserCoaches()
        } else {
            database.userDataStore.getUserCoachesForFacility(facilityId)
        }
    }

    suspend fun getCoach(userId: String): UserCoach {
        return database.userDataStore.getUserCoach(userId)
    }

    suspend fun setLanguages(languages: List<Language>) {
        database.userDataStore.saveLanguages(languages)
    }

    suspend fun getLanguages(): List<Language> {
        return database.userDataStore.getLanguages()
    }

    suspend fun setTimeZones(timezones: List<TimeZoneInfo>) {
        database.userDataStore.saveTimeZones(timezones)
    }

    suspend fun getTimeZones(): List<TimeZoneInfo> {
        return database.userDataStore.getTimeZones()
    }

    /**
     * The time is stored only after the insert returns, so if the insert throws,
     * mustUpdateLeaderboard still sees the older time.
     */
    suspend fun setLeaderboard(leader: LeaderboardSumUp) {
        database.leaderboardDataSource.insertLeaderboard(leader)
        val now = Calendar.getInstance().timeInMillis
        sharedPreferences.edit()
            .putLong(UPDATE_LEADERBOARD_KEY, now)
            .apply()
    }

    suspend fun getLeaderboard(): LeaderboardSumUp? {
        return database.leaderboardDataSource.getLeaderboard()
    }

    fun mustUpdateLeaderboard(): Boolean {
        // A key that was never written defaults to 0, the epoch. The result is true once now is
        // after the time set by addToDate.
        val lastUpdateMil = sharedPreferences.getLong(UPDATE_LEADERBOARD_KEY, 0)
        val now = Calendar.getInstance().time
        val lastUpdate = Date(lastUpdateMil)
        addToDate(lastUpdate, Calendar.MINUTE, 10)
        return now.after(lastUpdate)
    }

    suspend fun getUserProfile(): UserProfile? {
        return database.userDataStore.getUserProfile()
    }

    suspend fun saveUserProfile(userProfile: UserProfile) {
        database.userDataStore.saveProfile(userProfile)
    }

    /**
     * Not a suspending function, so callers outside a coroutine can read the profile through
     * getCachedUserProfile.
     */
    fun getUserProfileSync(): UserProfile? {
        return database.userDataStore.getCachedUserProfile()
    }

    /**
     * The timestamp key is the facility id followed by "_actions", for example "f1_actions" for
     * facility "f1". Each facility therefore has its own update time.
     */
    suspend fun addOrUpdateUserFacilityActions(action: UserFacilityActions) {
        database.userDataStore.saveFacilityActions(action)
        val now = Calendar.getInstance().timeInMillis
        sharedPreferences.edit()
            .putLong(action.facilityId.plus(PREF_UPDATE_USER_FACILITY_ACTIONS), now)
            .apply()
    }

    suspend fun getUserFacilityActions(facilityId: String): UserFacilityActions {
        return database.userDataStore.getUserFacilityActions(facilityId)
    }

    /**
     * Reads the per-facility key written by addOrUpdateUserFacilityActions. A facility that was
     * never saved defaults to 0, the epoch, so the check returns true for it.
     */
    fun mustUpdateUserFacilityActions(facilityId: String): Boolean {
        val lastUpdateMil = sharedPreferences.getLong(facilityId.plus(PREF_UPDATE_USER_FACILITY_ACTIONS), 0)
        val now = Calendar.getInstance().time
        val lastUpdate = Date(lastUpdateMil)
        addToDate(lastUpdate, Calendar.DATE, 1)
        return now.after(lastUpdate)
    }

    /**
     * The enum is passed as its toString() value, which has to match the type stored with each
     * measure.
     */
    suspend fun getLastBiometricsMeasurement(type: BiometricTypes): BiometricMeasure? {
        return database.biometricDataSource.getBiometricMeasure(type.toString())
    }

    suspend fun addOrUpdateBiometricsMeasurement(values: List<BiometricMeasure>) {
        return database.biometricDataSource.insertBiometricMeasures(values)
    }

    suspend fun addHrZones(zones: List<HrZone>) {
        return database.activityDataSource.insertZones(zones)
    }

    suspend fun getHrZones(id: String): List<HrZone> {
        return database.activityDataSource.getZones(id)
    }

    suspend fun getActivity(
        id: String,
        partitionDate: Int,
    ): Activity? {
        return database.activityDataSource.getActivity(id, partitionDate)
    }

    suspend fun getActivities(
        startPartitionDate: Int,
        endPartitionDate: Int,
    ): List<Activity> {
        return database.activityDataSource.getActivitiesInRange(startPartitionDate, endPartitionDate)
    }

    /**
     * Replaces the stored activities across a range of partition dates; the overload below does
     * the same for a single partition date.
     */
    suspend fun updateActivities(
        activities: List<Activity>,
        startPartitionDate: Int,
        endPartitionDate: Int,
    ) {
        database.activityDataSource.replaceActivitiesInRange(
            activities,
            startPartitionDate,
            endPartitionDate,
        )
    }

    suspend fun updateActivities(
        activities: List<Activity>,
        partitionDate: Int,
    ) {
        database.activityDataSource.replaceActivities(activities, partitionDate)
    }

    /**
     * The key joins the constant and both bounds with underscores, for example
     * "ActivitiesSyncTime_5_9" for bounds 5 and 9. Only a save with the same pair of bounds is
     * seen here, and a pair never saved gives 0.
     */
    suspend fun getLastUpdateActivities(
        startPartitionDate: Int,
        endPartitionDate: Int,
    ): Long {
        return sharedPreferences.getLong(
            "$ACTIVITIES_UPDATE_KEY" + "_" + "$startPartitionDate" + "_" + "$endPartitionDate",
            0,
        )
    }

    /**
     * Writes under the same key format as getLastUpdateActivities, storing the given time rather
     * than now.
     */
    suspend fun saveUpdateActivities(
        startPartitionDate: Int,
        endPartitionDate: Int,
        time: Date,
    ) {
        sharedPreferences.edit()
            .putLong("$ACTIVITIES_UPDATE_KEY" + "_" + "$startPartitionDate" + "_" + "$endPartitionDate", time.time)
            .apply()
    }

    suspend fun getUserCounter(): UserCounter {
        return database.userDataStore.getUserCounter()
    }

    suspend fun updateUserCounter(userCounter: UserCounter) {
        database.userDataStore.saveUserCounter(userCounter)
    }

    fun setLastSHealthSync(time: Date) {
        sharedPreferences.edit().putLong(S_HEALTH_SYNC_TIME_KEY, time.time).apply();
    }

    /**
     * With nothing stored, the fallback is computed at each call as now minus one calendar day.
     * For example, a call at 10:00 returns 10:00 of the day before.
     */
    fun getLastSHealthSync(): Long {
        val lastUpdate = Calendar.getInstance()
        lastUpdate.time = Date()
        lastUpdate.add(Calendar.DAY_OF_MONTH, -1);
        return sharedPreferences.getLong(S_HEALTH_SYNC_TIME_KEY, lastUpdate.timeInMillis)
    }

    fun setLastGoogleFitSync(time: Date) {
        sharedPreferences.edit().putLong(GOOGLE_FIT_SYNC_TIME_KEY, time.time).apply();
    }

    /**
     * Uses the same fallback as getLastSHealthSync, kept under a separate key.
     */
    fun getLastGoogleFitSync(): Long {
        val lastUpdate = Calendar.getInstance()
        lastUpdate.time = Date()
        lastUpdate.add(Calendar.DAY_OF_MONTH, -1);
        return sharedPreferences.getLong(GOOGLE_FIT_SYNC_TIME_KEY, lastUpdate.timeInMillis)
    }

    /**
     * GPS points and heart-rate points are stored separately. They are read back by id through
     * getOutdoorGpsPoints and getOutdoorHrPoints.
     */
    suspend fun addOutdoorGpsPoints(points: List<GpsPoint>) {
        database.activityDataSource.insertGpsPoints(points)
    }

    suspend fun addOutdoorHrPoints(heartRatePoints: List<HrPoint>) {
        database.activityDataSource.insertHeartRatePoints(heartRatePoints)
    }

    suspend fun addTrackingActivity(activity: TrackingActivity) {
        database.activityDataSource.insertPerformedActivity(activity)
    }

    suspend fun getTrackingActivity(performedActivityId: String, date: Date): TrackingActivity? {
        return database.activityDataSource.getPerformedActivity(performedActivityId, date)
    }

    suspend fun addOrUpdateOutdoorActivity(activity: OutdoorActivity) {
        database.activityDataSource.insertGpsActivity(activity)
    }

    suspend fun getOutdoorActivity(id: String): OutdoorActivity? {
        return database.activityDataSource.getGpsActivity(id)
    }

    suspend fun getOutdoorGpsPoints(id: String): List<GpsPoint> {
        return database.activityDataSource.getGpsPoints(id)
    }

    suspend fun getOutdoorHrPoints(id: String): List<HrPoint> {
        return database.activityDataSource.getHeartRatePoints(id)
    }

    /**
     * Room's clearAllTables blocks and must not run on the main thread. Clearing the preferences
     * afterwards drops every stored time, so both mustUpdate checks return true and the sync
     * getters fall back to one day ago.
     */
    override fun clear() {
        database.clearAllTables()
        sharedPreferences.edit().clear().apply()
    }

    /**
     * These are key names in the preferences file. PREF_UPDATE_USER_FACILITY_ACTIONS is a suffix
     * appended to a facility id, and ACTIVITIES_UPDATE_KEY is a prefix followed by the range
     * bounds.
     */
    companion object {
        private const val FILE_NAME = "UserStorage"
        private const val UPDATE_LEADERBOARD_KEY = "Leaderboard"
        private const val PREF_UPDATE_USER_FACILITY_ACTIONS = "_actions"
        private const val ACTIVITIES_UPDATE_KEY = "ActivitiesSyncTime"
        private const val S_HEALTH_SYNC_TIME_KEY = "SHealthSyncTime"
        private const val GOOGLE_FIT_SYNC_TIME_KEY = "GoogleFitSyncTime"
    }
}
