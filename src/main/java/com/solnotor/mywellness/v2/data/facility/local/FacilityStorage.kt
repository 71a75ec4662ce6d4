package com.solnotor.mywellness.v2.data.facility.local

import android.content.Context
import android.content.SharedPreferences
import app.facility4.FacilityStaff
import app.facility4.FacilityVisitLog
import app.facility4.FeaturedClass
import app.facility4.SelectedFacility
import app.facility4.Wod
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.v2.data.facility.local.database.FacilityDatabase
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.squareup.moshi.Moshi
import storage.ClearableStorage

/**
 * Keeps the selected facility, the visit log and the facility profiles in FacilityDatabase, and
 * the favorite facilities, the last facility checked for the app migration and the facilities
 * read by id in the "FacilityStorage" preferences file. clear() wipes both.
 */
class FacilityStorage(context: Context) : ClearableStorage {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    private val database = FacilityDatabase.getDatabase(context)

    private val facilityAdapter = Moshi.Builder().build().adapter(Facility::class.java)

    /**
     * The selected facility and its chain (master) facility, or null when none was selected.
     */
    suspend fun getSelectedFacility(): SelectedFacility? {
        return database.getFacilityDao()?.fetchSelectedFacility()
    }

    suspend fun setSelectedFacility(facility: FacilityPublicProfile, chainFacility: FacilityPublicProfile?) {
        database.getFacilityDao()?.storeSelectedFacility(SelectedFacility(facility = facility, chainFacility = chainFacility))
        database.getFacilityDao()?.storeFacilityProfile(facility)
        chainFacility?.let { database.getFacilityDao()?.storeFacilityProfile(it) }
    }

    suspend fun getSelectedFacilityPublicProfile(): FacilityPublicProfile? {
        return getSelectedFacility()?.facility
    }

    /**
     * The selected facility's profile, read on the calling thread (not the main thread).
     */
    val selectedFacilityPublicProfileSync: FacilityPublicProfile?
        get() = database.getFacilityDao()?.getSelectedFacility()?.facility

    suspend fun getAllVisitLog(): List<FacilityVisitLog> {
        return database.getFacilityDao()?.getFacilities() ?: emptyList()
    }

    fun getFavoriteFacilities(): Set<String> {
        return HashSet(sharedPreferences.getStringSet(KEY_FAVORITE_FACILITIES, emptySet()) ?: emptySet())
    }

    /**
     * Returns whether the write succeeded.
     */
    fun addFavoriteFacility(facilityId: String): Boolean {
        val favorites = getFavoriteFacilities().toMutableSet()
        favorites.add(facilityId)
        return sharedPreferences.edit().putStringSet(KEY_FAVORITE_FACILITIES, favorites).commit()
    }

    fun removeFavoriteFacility(facilityId: String): Boolean {
        val favorites = getFavoriteFacilities().toMutableSet()
        favorites.remove(facilityId)
        return sharedPreferences.edit().putStringSet(KEY_FAVORITE_FACILITIES, favorites).commit()
    }

    var lastFacilityIdCheckedForTgAppMigration: String?
        get() = sharedPreferences.getString(KEY_LAST_TG_APP_MIGRATION_CHECK, null)
        set(value) {
            sharedPreferences.edit().putString(KEY_LAST_TG_APP_MIGRATION_CHECK, value).apply()
        }

    fun setFacilityByFacilityIdNew(facility: Facility) {
        val id = facility.id ?: return
        sharedPreferences.edit().putString(KEY_FACILITY_PREFIX + id, facilityAdapter.toJson(facility)).apply()
    }

    fun getFacilityByFacilityIdNew(facilityId: String): Facility? {
        val json = sharedPreferences.getString(KEY_FACILITY_PREFIX + facilityId, null) ?: return null
        return try {
            facilityAdapter.fromJson(json)
        } catch (e: Exception) {
            null
        }
    }

    /** A facility's stored public profile, or null when none was stored. */
    suspend fun getFacilityProfile(facilityId: String): FacilityPublicProfile? =
        database.getFacilityDao()?.getFacilityProfile(facilityId)

    suspend fun storeFacilityProfile(profile: FacilityPublicProfile) {
        database.getFacilityDao()?.storeFacilityProfile(profile)
    }

    suspend fun getFacilityStaff(staffId: String): FacilityStaff? = database.getFacilityDao()?.getFacilityStaff(staffId)

    suspend fun storeFacilityStaff(staff: FacilityStaff) {
        database.getFacilityDao()?.storeFacilityStaff(staff)
    }

    /** The workouts of the day stored for a facility and date. */
    suspend fun getWods(facilityId: String, partitionDate: Int): List<Wod> =
        database.getFacilityDao()?.getWods(facilityId, partitionDate) ?: emptyList()

    /** Replaces the workouts of the day stored for a facility and date. */
    suspend fun updateWods(wods: List<Wod>, facilityId: String, partitionDate: Int) {
        database.getFacilityDao()?.updateWods(wods, facilityId, partitionDate)
    }

    suspend fun getFeaturedClasses(facilityId: String): List<FeaturedClass> =
        database.getFacilityDao()?.getFeaturedClasses(facilityId) ?: emptyList()

    /** Replaces the classes stored as featured by a facility. */
    suspend fun updateFeaturedClasses(classes: List<FeaturedClass>, facilityId: String) {
        database.getFacilityDao()?.updateFeaturedClasses(classes, facilityId)
    }

    override fun clear() {
        sharedPreferences.edit().clear().apply()
        database.clearAllTables()
    }

    companion object {
        private const val FILE_NAME = "FacilityStorage"
        private const val KEY_FAVORITE_FACILITIES = "favorite_facilities"
        private const val KEY_LAST_TG_APP_MIGRATION_CHECK = "last_facility_id_checked_for_tg_app_migration"
        private const val KEY_FACILITY_PREFIX = "facility_"
    }
}
