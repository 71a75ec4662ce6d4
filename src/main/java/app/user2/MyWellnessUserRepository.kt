/*
 * Extends the base user repository with operations that return LiveData. Direct calls run on the
 * IO dispatcher and push notification settings or biometric readings to the service, or switch the
 * user's facility, emitting loading and then one success or error. Cached reads give shouldFetch,
 * loadFromDb, saveCallResult and createCall to NetworkBoundResource, which calls them to decide
 * between ChallengeCache and the network. Training summary and user challenge reads go to separate
 * fetch classes that receive this repository.
 */
package app.user2

import android.content.Context
import android.content.SyncResult
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.account.AccountTokens
import app.cache.ChallengeCache
import app.extensions.isOlderThanWeek
import app.facility4.JoinFacilityResult
import app.prefs.DateUtils2
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.NetworkBoundResource
import app.resource.Resource
import app.settings.SyncSettingsHelper
import app.user.UserActionPlanDay
import app.user.remote.UserService
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeCategoryInfo
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeRecord
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import facility.mapper.toPublicProfile
import prefs.FitnessSyncPreferences
import gl.CloudSyncAdapter
import workout.engine.data.WorkoutDataStorage
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers

/**
 * dataStorage is internal rather than private, so code in the same module holding this repository
 * can reach the challenge cache.
 */
open class MyWellnessUserRepository(
    private val context: Context,
    internal val dataStorage: ChallengeCache,
    storage: UserStorage,
    service: UserService
) :
    UserRepository(context, storage, service) {
    /**
     * Turns each locally stored notification flag into a string "true" or "false" keyed by setting
     * name and sends them all in one setUserParams call.
     */
    fun setNotificationPreferences(): LiveData<Resource<Boolean>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val localSettings = dataStorage.notificationSettingsBundle
            val keys =
                localSettings.keySet().asSequence().filter { it.isNotEmpty() }
            val params = keys.associateWith { key ->
                localSettings.getBoolean(key).toString()
            }
            val setUserParamsValuesResult = service.setUserParams(params)
            if (setUserParamsValuesResult is ApiSuccessResponse) {
                emit(Resource.success(setUserParamsValuesResult.body))
                // Returning here ends the builder, so the error below is emitted only for
                // responses that are not ApiSuccessResponse.
                return@liveData
            }
            emit(Resource.error("", null))
        }
    }

    /**
     * Sends the MeasureBuilder as one biometric reading and emits the response body string on
     * success, or an error with no data otherwise.
     */
    fun updateUserHeight(property: MeasureBuilder): LiveData<Resource<String>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val builderResponse: ApiResponse<String> = service.saveBiometricReading(property)
            if (builderResponse is ApiSuccessResponse) {
                val value = builderResponse.body
                emit(Resource.success(value))
                return@liveData
            }
            emit(Resource.error("Unable to update updateUserHeight", null))
        }

    }

    /**
     * Downloads the facility profile, then its chain master when chainFacilityId is not blank. A
     * failed master lookup is tolerated and leaves masterFacility null. A failed first lookup
     * emits an error and touches no local state.
     */
    fun changeFacility(facilityId: String): LiveData<Resource<JoinFacilityResult>> {

        return liveData(Dispatchers.IO) {
            emit(Resource.loading());
            val fullFacilityResponse = service.getFacility(facilityId)
            if (fullFacilityResponse is ApiSuccessResponse) {
                val facility = fullFacilityResponse.body.toPublicProfile()
                //Get the master facility
                var masterFacility: FacilityPublicProfile? = null
                val masterId: String = facility.chainFacilityId
                if (masterId.isNotBlank()) {
                    val masterFacilityResult = service.getFacility(masterId)
                    if (masterFacilityResult is ApiSuccessResponse) {
                        masterFacility = masterFacilityResult.body.toPublicProfile()
                    }
                }
                // The permission flag and the list preference are both read before
                // SyncSettingsHelper.reset runs, so the branches below act on the values held
                // before the reset.
                val permissionRequired: Boolean = dataStorage.isPermissionRequired()
                val fitnessSyncPreferences = FitnessSyncPreferences(context)
                val listPreference = fitnessSyncPreferences.getListPreference()
                val prefsHelper = SyncSettingsHelper
                prefsHelper.reset(context)

                // disable data synchronization
                prefsHelper.setSyncEnabled(context, false)

                // We reset the storage
                if (!permissionRequired) {
                    dataStorage.clearPermissionRequired()
                }

                // Only these two literal values pick a source. Any other value leaves the fitness
                // source as reset set it.
                if ("S Healtht" == listPreference) {
                    fitnessSyncPreferences.setSHealthSource()
                } else if ("Google Fit" == listPreference) {
                    fitnessSyncPreferences.setGoogleFitSource()
                }

                // Set the new facility and perform the sync
                FacilityStorage(context).setSelectedFacility(facility, masterFacility)
                // The same facility and master pair goes to both FacilityStorage and
                // FacilitySession before the sync runs.
                app.facility.FacilitySession.storeFacility(facility, masterFacility)
                // A fresh SyncResult is passed and not read afterwards.
                CloudSyncAdapter.syncCurrentWorkoutSession(context, AccountTokens.getAccount(context), SyncResult())

                // The join itself is reported as true. The second flag is true only when a current
                // session workout id exists and is not blank, so a null or "" id gives false.
                emit(Resource.success(
                    JoinFacilityResult(
                        true,
                        WorkoutDataStorage.create(context).currentSessionWorkoutId?.let {
                            it.isNotBlank()
                        } ?: false
                    )))
            } else {
                emit(Resource.error("Unable to download the FacilityPublicProfile", null))
            }
        }
    }

    /**
     * Returns past + future + 1 days, each paired with the count of action plan items done that
     * day. For example, past 3 and future 2 give days = 5, and the loop over 0..5 yields 6 entries
     * from three days ago through two days ahead.
     */
    fun getActionPlanDay(eventViewPastEventsInDays: Int, eventViewFutureEventsInDays: Int): LiveData<Resource<List<UserActionPlanDay>>> {

        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The start date keeps the current time of day, because the Calendar is not truncated
            // to midnight.
            val startCal = Calendar.getInstance()
            startCal.add(Calendar.DATE, -eventViewPastEventsInDays)
            var startDate = startCal.time

            val days: Int = eventViewFutureEventsInDays + eventViewPastEventsInDays
            Log.i("getActionPlanDay", "startDate: " + DateUtils2.formatDate(startDate) + ", totalsDays " + days)

            val actionPlanDays = mutableListOf<UserActionPlanDay>()
            for (i in 0..days) {
                // Each pass offsets a clone, so startDate stays on the first day. The offset
                // depends on addDays changing the passed Date, since its return value is ignored.
                val currentDay = startDate.clone() as Date
                DateUtils2.addDays(currentDay, i)
                Log.d("getActionPlanDay", DateUtils2.formatDate(currentDay))
                // storage is the base repository's UserStorage, and its count is narrowed to Int.
                val numberActionPlanDone: Int = storage.getNumberActionPlanDone(currentDay).toInt()
                actionPlanDays.add(UserActionPlanDay(currentDay, numberActionPlanDone))
            }
            emit(Resource.success(actionPlanDays))
        }
    }

    /**
     * The server returns profile values as strings. They are stored as they are, and loadFromDb
     * reads them back from the cache as a Boolean map.
     */
    fun getNotificationPreferences(forceFetch: Boolean): LiveData<Resource<Map<String, Boolean>>> {
        return object :
            NetworkBoundResource<Map<String, Boolean>, Map<String, String>>(forceFetch) {
            /**
             * Apart from the forceFetch handled by NetworkBoundResource, the network is used only
             * when the cached map is null or empty.
             */
            override suspend fun shouldFetch(data: Map<String, Boolean>?): Boolean {
                return data == null || data.isEmpty()
            }

            override suspend fun loadFromDb(): Map<String, Boolean> {
                return dataStorage.notificationSettings
            }

            override suspend fun saveCallResult(data: Map<String, String>) {
                dataStorage.saveNotificationSettings(data.toMutableMap())
            }

            override suspend fun createCall(): ApiResponse<Map<String, String>> {
                return service.getUserProfileValues()
            }
        }.asLiveData()
    }

    fun getChallenges(forceFetch: Boolean): LiveData<Resource<List<ChallengeCategoryInfo>>> {
        return object :
            NetworkBoundResource<List<ChallengeCategoryInfo>, List<ChallengeCategoryInfo>>(forceFetch) {
            /**
             * Evaluated once when getChallenges builds this object, not each time shouldFetch
             * runs.
             */
            private val olderThanWeek: Boolean =
                dataStorage.categoriesSyncDate.isOlderThanWeek()

            override suspend fun shouldFetch(data: List<ChallengeCategoryInfo>?): Boolean {
                // Categories are refetched when the last sync is older than a week or the cache is
                // empty.
                return (olderThanWeek || data == null || data.isEmpty())
            }

            override suspend fun loadFromDb(): List<ChallengeCategoryInfo> {
                return dataStorage.categories
            }

            override suspend fun saveCallResult(data: List<ChallengeCategoryInfo>) {
                dataStorage.setCategories(data)
                // Stamping the sync date with the current time means a call within the next week
                // serves the cached categories.
                dataStorage.saveCategoriesSyncDate(Calendar.getInstance().timeInMillis)
            }

            override suspend fun createCall(): ApiResponse<List<ChallengeCategoryInfo>> {
                return service.getChallenges()
            }
        }.asLiveData()
    }

    fun getPersonalRecords(forceFetch: Boolean = false): LiveData<Resource<List<ChallengeRecord>>> {
        return object :
            NetworkBoundResource<List<ChallengeRecord>, List<ChallengeRecord>>(forceFetch) {
            /**
             * forceFetch is checked here as well as being passed to NetworkBoundResource, so a
             * forced call fetches even when records are cached.
             */
            override suspend fun shouldFetch(data: List<ChallengeRecord>?): Boolean {
                return data == null || data.isEmpty() || forceFetch
            }

            override suspend fun loadFromDb(): List<ChallengeRecord> {
                // The cache holds pairs, and only the first element of each is returned as the
                // record list.
                return dataStorage.getPersonalRecordPairs().map { it.first }.toList()
            }

            override suspend fun saveCallResult(data: List<ChallengeRecord>) {
                dataStorage.setPersonalRecords(data)
            }

            override suspend fun createCall(): ApiResponse<List<ChallengeRecord>> {
                val joinedChallenges: ApiResponse<List<ChallengeRecord>> = service.getJoinedChallenges()
                if (joinedChallenges is ApiSuccessResponse) {
                    val users = joinedChallenges.body
                }
                // The joined-challenges response is returned unchanged, so NetworkBoundResource
                // sees the same success or error.
                return joinedChallenges;
            }
        }.asLiveData()
    }

    fun getFacilityChallenges(
        facilityId: String,
        forceFetch: Boolean,
    ): LiveData<Resource<List<ChallengeSummary>>>{
        return object :
            NetworkBoundResource<List<ChallengeSummary>, List<ChallengeSummary>>(forceFetch) {
            override suspend fun shouldFetch(data: List<ChallengeSummary>?): Boolean {
                return data == null || data.isEmpty()
            }

            override suspend fun loadFromDb(): List<ChallengeSummary> {
                // Null entries are dropped, so a cache holding only nulls counts as empty and
                // triggers a fetch.
                return dataStorage.challengeModels.filterNotNull()
            }

            override suspend fun saveCallResult(item: List<ChallengeSummary>) {
                dataStorage.setChallengeModels(item)
            }

            override suspend fun createCall(): ApiResponse<List<ChallengeSummary>> {
                // facilityId is used only to build the request.
                return service.getFacilityChallenges(facilityId)
            }
        }.asLiveData()
    }

    /**
     * A new WorkoutDataStorage is created on each call and passed with this repository to
     * TrainingSummaryFetch, whose LiveData is returned.
     */
    fun getTrainingSummary(facilityId: String, forceFetch: Boolean): LiveData<Resource<TrainingSummary>> {

        val workoutDataStorage: WorkoutDataStorage = WorkoutDataStorage.create(context)
        return TrainingSummaryFetch(forceFetch, this, facilityId, workoutDataStorage).asLiveData()
    }

    /**
     * facilityId comes first and has a default, so a caller who omits it must pass forceFetch by
     * name.
     */
    fun getUserChallenges(facilityId: String? = null, forceFetch: Boolean): LiveData<Resource<List<ChallengeDetail>>> {
        return UserChallengesFetch(forceFetch, this, facilityId).asLiveData()
    }

    fun getUserClosedChallenges(
        facilityId: String? = null,
        limit: Int,
        forceFetch: Boolean,
    ): LiveData<Resource<List<Challenge2>>> {

        // limit is passed through to UserClosedChallengesFetch along with the optional facilityId
        // and this repository.
        return UserClosedChallengesFetch(forceFetch, this, facilityId, limit).asLiveData()
    }

}
