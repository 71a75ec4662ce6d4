/*
 * Wraps a training-program service and local storage behind LiveData of Resource, so screens can
 * observe the loading, success and error states of training requests. Most methods post a loading
 * state, run the service call on AppExecutors.networkIO, and post a success or error chosen by the
 * response type; postValue lets those background threads update the LiveData. Search, activity
 * detail and tracking calls each reuse one shared LiveData across calls, while the other fetch
 * methods create a new LiveData per call. Training plan filters and suggested programs go through
 * NetworkBoundResource, which saves network results to storage and reads them back.
 */
package training.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mapping2.toSessionModel
import app.resource.ApiErrorResponse
import app.resource.ApiSuccessResponse
import app.resource.AppExecutors
import app.resource.NetworkBoundResource
import app.resource.Resource
import app.repository.BaseRepository
import com.solnotor.mywellness.sdk.android.aspirations.model.AspirationsModel
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder
import com.solnotor.mywellness.sdk.android.training.model.ActivityListState
import com.solnotor.mywellness.sdk.android.training.model.ActivitySearchResult
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout
import com.solnotor.mywellness.sdk.android.training.model.NewTrackingActivityTypes
import com.solnotor.mywellness.sdk.android.training.model.SpecificGoal
import com.solnotor.mywellness.sdk.android.training.model.SuggestedTrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TimeForWorkoutTypes
import com.solnotor.mywellness.sdk.android.training.model.TimesForWeekTypes
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivity
import com.solnotor.mywellness.sdk.android.training.model.TrainingPlanItem
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.sdk.android.training.model.TrainingWizardData
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import service.TrainingProgramService
import java.util.Date

/**
 * Storage and service are handed to BaseRepository, and the methods below reach them as storage
 * and service.
 */
class TrainingProgramRepository(storage: TrainingProgramStorage, service: TrainingProgramService) :
    BaseRepository<TrainingProgramStorage, TrainingProgramService>(storage, service) {

    /**
     * Every search call shares this LiveData, so searchResults observers receive results from
     * searchActivities, fetchActivitiesByFilter and searchActivitiesPaged alike, and a later
     * call's states replace an earlier one's.
     */
    private val searchLiveData = MutableLiveData<Resource<ActivitySearchResult>>()
    val searchResults: LiveData<Resource<ActivitySearchResult>> = searchLiveData

    private val activityLiveData = MutableLiveData<Resource<TrackingActivity>>()
    val activityResults: LiveData<Resource<TrackingActivity>> = activityLiveData

    /**
     * Every trackPhysicalActivity call shares this LiveData, which is exposed read-only as
     * trackingResults.
     */
    private val trackingLiveData = MutableLiveData<Resource<ActivityListState>>()
    val trackingResults: LiveData<Resource<ActivityListState>> = trackingLiveData


    /**
     * Returns the LiveData built by NetworkBoundResource, and forceFetch is passed to its
     * constructor unchanged.
     */
    fun fetchTrainingPlanFilters(facilityUrl: String?, facilityId: String, forceFetch: Boolean = true) =
        object : NetworkBoundResource<TrainingWizardData, TrainingWizardData>(forceFetch) {

            // Network filters overwrite the stored search filters, which loadFromDb then reads
            // back.
            override suspend fun saveCallResult(item: TrainingWizardData) {
                storage.setTrainingPlanSearchFilters(item)
            }

            override suspend fun loadFromDb(): TrainingWizardData? {
                return storage.getTrainingPlanSearchFilters()
            }

            override suspend fun createCall() = service.getTrainingPlanFilters(facilityUrl, facilityId)

            // The filters are always refreshed from the network
            override suspend fun shouldFetch(data: TrainingWizardData?): Boolean = true
        }.asLiveData()


    /**
     * Posts tracking results into the shared trackingLiveData and returns it, so the caller and
     * trackingResults observers see the same states.
     */
    fun trackPhysicalActivity(
        facilityId: String,
        physicalActivityId: String,
        isGym: Boolean?,
        performedOn: Date,
        properties: List<MeasureBuilder>
    ): LiveData<Resource<ActivityListState>> {
        // Posted before the request starts; because postValue keeps only the latest pending value,
        // a fast response can replace loading before observers ever see it.
        trackingLiveData.postValue(Resource.loading())
        AppExecutors.networkIO.execute {
            // An ApiErrorResponse keeps its error message, and any other non-success response
            // becomes an error with an empty message and null data.
            when (val response =
                service.trackActivity(facilityId, physicalActivityId, isGym, performedOn, properties)) {
                is ApiSuccessResponse -> trackingLiveData.postValue(Resource.success(response.body))
                is ApiErrorResponse -> trackingLiveData.postValue(Resource.errorWithData(response.errorMessage, null))
                else -> trackingLiveData.postValue(Resource.errorWithData("", null))
            }
        }
        return trackingLiveData
    }

    /**
     * Converts a start and size into the from/to range of searchActivitiesPaged with no search
     * text; for example, from 20 and size 10 request 20 to 30.
     */
    fun fetchActivitiesByFilter(
        facilityId: String,
        from: Int,
        size: Int,
        filter: NewTrackingActivityTypes
    ): LiveData<Resource<ActivitySearchResult>> = searchActivitiesPaged(
        filter = listOf(filter),
        from = from,
        to = from + size,
        facilityId = facilityId,
        text = null
    )

    /**
     * Always searches from 0 and uses size as the to bound, limited to Class and Sport activities,
     * so size 15 asks for 0 to 15.
     */
    fun searchActivities(facilityId: String, size: Int, text: String): LiveData<Resource<ActivitySearchResult>> =
        searchActivitiesPaged(
            facilityId,
            0,
            size,
            listOf(NewTrackingActivityTypes.Class, NewTrackingActivityTypes.Sport),
            text
        )



    /**
     * When only facilityId is given, this searches 0 to 10 across Class and Sport with no text;
     * unlike the tracking and detail calls, every non-success response is reported with an empty
     * message.
     */
    fun searchActivitiesPaged(
        facilityId: String,
        from: Int? = 0,
        to: Int? = 10,
        filter: List<NewTrackingActivityTypes> = listOf(NewTrackingActivityTypes.Class, NewTrackingActivityTypes.Sport),
        text: String? = null
    ): LiveData<Resource<ActivitySearchResult>> {
        searchLiveData.postValue(Resource.loading())
        AppExecutors.networkIO.execute {
            when (val response = service.searchActivities(facilityId, text, from, to, filter)) {
                is ApiSuccessResponse -> searchLiveData.postValue(Resource.success(response.body))
                else -> searchLiveData.postValue(Resource.errorWithData("", null))
            }
        }
        return searchLiveData
    }

    /**
     * Each call gets its own LiveData, so parallel plan requests don't overwrite each other; from
     * defaults to 1 here, while the search defaults start at 0.
     */
    fun fetchTrainingPlans(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        specificGoal: SpecificGoal?,
        from: Int = 1,
        to: Int = 10
    ): LiveData<Resource<List<TrainingPlanItem>>> =
        MutableLiveData<Resource<List<TrainingPlanItem>>>().also { liveData ->
            liveData.postValue(Resource.loading())
            AppExecutors.networkIO.execute {
                // The success value is the response's items list rather than the whole body.
                when(val response = service.getTrainingPlans(facilityId, frequency, duration, level, specificGoal, from, to)) {
                    is ApiSuccessResponse -> liveData.postValue(Resource.success(response.body.items!!))
                    else -> liveData.postValue(Resource.errorWithData("", null))
                }
            }
        }



    /**
     * Works like fetchTrainingPlans, but passes the aspirations model to the service instead of a
     * specific goal.
     */
    fun fetchAspirationTrainingPlans(
        facilityId: String,
        frequency: TimesForWeekTypes?,
        duration: TimeForWorkoutTypes?,
        level: ExpertiseLevelTypes?,
        aspirations: AspirationsModel?,
        from: Int = 1,
        to: Int = 10
    ): LiveData<Resource<List<TrainingPlanItem>>> =
        MutableLiveData<Resource<List<TrainingPlanItem>>>().also { liveData ->
            liveData.postValue(Resource.loading())
            AppExecutors.networkIO.execute {
                when(val response = service.getAspirationTrainingPlans(facilityId, frequency, duration, level, aspirations, from, to)) {
                    is ApiSuccessResponse -> liveData.postValue(Resource.success(response.body.items!!))
                    else -> liveData.postValue(Resource.errorWithData("", null))
                }
            }
        }


    /**
     * A successful response with no name is posted as a success with an empty string, so observers
     * can't tell it apart from an empty name.
     */
    fun fetchTrainingProgramName(trainingProgramId: String, facilityId: String): MutableLiveData<Resource<String>> =
        MutableLiveData<Resource<String>>().also { liveData ->
            liveData.postValue(Resource.loading())
            AppExecutors.networkIO.execute {
                when(val response = service.getTrainingProgramName(trainingProgramId, facilityId)) {
                    is ApiSuccessResponse -> liveData.postValue(Resource.success(response.body.name ?: ""))
                    else -> liveData.postValue(Resource.errorWithData("", null))
                }
            }
        }


    /**
     * Takes no parameters; the map comes from the service alone, and this method doesn't write it
     * to storage.
     */
    fun fetchAspirationMap(): MutableLiveData<Resource<AspirationsModel>> =
        MutableLiveData<Resource<AspirationsModel>>().also { liveData ->
            liveData.postValue(Resource.loading())
            AppExecutors.networkIO.execute {
                when (val response = service.getAspirationMap()) {
                    // A successful response without an aspiration map is reported as an error
                    is ApiSuccessResponse -> response.body.aspirationMap?.let { liveData.postValue(Resource.success(it)) }
                        ?: liveData.postValue(Resource.errorWithData("", null))
                    else -> liveData.postValue(Resource.errorWithData("", null))
                }
            }
        }


    fun fetchSuggestedPrograms(trainingProgramId: String, facilityId: String): MutableLiveData<Resource<Pair<TrainingProgram, Boolean>>> =
        MutableLiveData<Resource<Pair<TrainingProgram, Boolean>>>().also { liveData ->
            liveData.postValue(Resource.loading())
            AppExecutors.networkIO.execute {
                // Whether suggested programs are already stored locally
                val hasSuggestedPrograms =  storage.getSuggestedTrainingPrograms().isNotEmpty()
                // Storage is read before the request, so the Boolean reflects what was stored
                // beforehand, and this call doesn't change it.
                when (val response = service.getSuggestedPrograms(trainingProgramId, facilityId)) {
                    is ApiSuccessResponse -> liveData.postValue(Resource.success(Pair(first = response.body.trainingProgram, second = hasSuggestedPrograms)))
                    else -> liveData.postValue(Resource.errorWithData("", null))
                }
            }
        }


    /**
     * The workout session from the response is converted with toSessionModel before posting, so
     * observers receive a DisplayWorkout.
     */
    fun fetchWorkoutSession(workoutId: String,facilityId: String): MutableLiveData<Resource<DisplayWorkout>> =
        MutableLiveData<Resource<DisplayWorkout>>().also { liveData ->
            liveData.postValue(Resource.loading())
            AppExecutors.networkIO.execute {
                when (val response = service.getWorkoutSession(workoutId, facilityId)) {
                    is ApiSuccessResponse -> liveData.postValue(Resource.success(
                        response.body.workoutSession.toSessionModel()))
                    else -> liveData.postValue(Resource.errorWithData("", null))
                }
            }
        }



    /**
     * shouldFetch asks for the network only when the stored list is null or empty, otherwise the
     * stored list serves; NetworkBoundResource decides how forceFetch combines with that.
     */
    fun  getSuggestedTrainingPrograms(facilityId: String, forceFetch: Boolean) =
        object : NetworkBoundResource<List<SuggestedTrainingProgram>, List<SuggestedTrainingProgram>>(forceFetch) {

            override suspend fun saveCallResult(item: List<SuggestedTrainingProgram>) {
                // Stored featured programs are deleted first, then the fetched list is stored as
                // suggested programs, which loadFromDb returns.
                storage.deleteFeaturedTrainingPrograms()
                storage.setSuggestedTrainingPrograms(item)
            }

            override suspend fun loadFromDb(): List<SuggestedTrainingProgram> {
                return storage.getSuggestedTrainingPrograms()
            }

            override suspend fun createCall() = service.getFeaturedPrograms(facilityId)

            // Returns true for a null or empty list and false for a list holding any program.
            override suspend fun shouldFetch(data: List<SuggestedTrainingProgram>?): Boolean =  data.isNullOrEmpty()

        }.asLiveData()


    /**
     * Uses the shared activityLiveData, so overlapping calls for different activities post into
     * the same LiveData and the last posted state wins.
     */
    fun fetchPhysicalActivity(physicalActivityId: String): LiveData<Resource<TrackingActivity>> {
        activityLiveData.postValue(Resource.loading())
        AppExecutors.networkIO.execute {
            when (val response = service.getPhysicalActivity(physicalActivityId)) {
                is ApiSuccessResponse -> activityLiveData.postValue(Resource.success(response.body.trackingActivity))
                is ApiErrorResponse -> activityLiveData.postValue(Resource.errorWithData(response.errorMessage, null))
                else -> activityLiveData.postValue(Resource.errorWithData("", null))
            }
        }
        return activityLiveData
    }

}
