/*
 * Serves user, facility, activity and profile data to callers as LiveData of Resource, or as
 * Result, on top of the UserStorage and UserService given to the base repository. Many one-shot
 * calls follow one shape: a liveData builder on Dispatchers.IO emits loading, calls the service
 * once, and emits either success with the response body or an error carrying the service's
 * message. Cached reads go through NetworkBoundResource objects, inline or named classes built
 * with this repository, which read storage, decide through shouldFetch whether to call the
 * service, and save what comes back. The outdoor activity, GPS, heart rate and zone reads share
 * one service call and one save routine. Profile updates run in a fixed order: remote profile,
 * local save, user info, optional photo, then a forced profile reload.
 */
package app.user2

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import activity.GpsPoint
import activity.HrPoint
import activity.HrZone as HrZone2
import activity.OutdoorActivity
import activity.TrackingActivity
import app.livedata.util.toResource
import app.livedata.util.toResult
import app.livedata.util.mapData
import app.livedata.util.toResultLiveData
import mapping.toActivityStats
import mapping.toBiometricRecord
import mapping.toHrZones
import mapping.toPhysicalProperty
import mapping.toUserActionPlan
import mapping.toUserFacilityActions
import mapping.toFacilityItem
import app.repository.BaseRepository
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.Resource
import app.resource.NetworkBoundResource
import app.result.Result
import app.user.remote.UserService
import app.user.ActivityDay
import app.user.BiometricMeasure
import app.user.FacilityTile
import app.user.Language
import app.user.TimeZoneInfo
import app.user.UserCoach
import app.user.UserCounter
import com.solnotor.mywellness.sdk.android.apis.client.core.model.AuthSsoResponse
import com.solnotor.mywellness.sdk.android.apis.client.core.model.Facility
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricSource
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.challenges.model.Leaderboard2
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategorySource
import com.solnotor.mywellness.sdk.android.common.model.DeviceTypes
import com.solnotor.mywellness.sdk.android.core.model.DisplayCalendarEventParticipationData
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.FacilitySettings
import com.solnotor.mywellness.sdk.android.common.model.FacilityTypes
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserActions
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount
import com.solnotor.mywellness.sdk.android.core.model.PhysicalProperty
import com.solnotor.mywellness.sdk.android.core.model.UserSocialProfile
import com.solnotor.mywellness.sdk.android.training.model.ActivityStatsSource
import com.solnotor.mywellness.sdk.android.training.model.DistanceTypes
import com.solnotor.mywellness.sdk.android.training.model.RawResponse
import com.solnotor.mywellness.sdk.android.training.model.TrainingItem
import com.solnotor.mywellness.sdk.android.training.model.UserActionPlanItem
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserFeedbackTopic
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import kotlinx.coroutines.Dispatchers
import java.util.Date

/**
 * Keeps the Context so that saveOutdoorActivity can pass it to toHrZones, and is open so it can be
 * subclassed; storage() and service() come from BaseRepository.
 */
open class UserRepository(
    private val context: Context,
    storage: UserStorage,
    service: UserService
) : BaseRepository<UserStorage, UserService>(storage, service) {
    private val facilityLiveData: MutableLiveData<Resource<List<TrainingItem>>> =
        MutableLiveData()

    /**
     * Emits loading and then one result. Any non-success response becomes an error that carries no
     * message from the service and no data, so callers can only tell success from failure.
     */
    fun getLoginStatus(): LiveData<Resource<PhysicalProperty>> = liveData(Dispatchers.IO) {
        this.emit(
            Resource.loading<PhysicalProperty>()
        )

        // also returns the response unchanged, so the when runs on the same object and the
        // method's value is the builder's emitted stream.
        service().isLoggedIn().also {
            when (it) {
                is ApiSuccessResponse -> emit(
                    Resource.success<PhysicalProperty>(
                        it.body
                    )
                )
                else -> emit(
                    Resource.errorWithData<PhysicalProperty>(
                        "",
                        null
                    )
                )
            }
        }
    }

    /**
     * Fetches the facility settings once on each collection of the returned LiveData, with no
     * storage involved. On failure the service's error message is kept and the data is null.
     */
    fun getMembershipData(facilityId: String): LiveData<Resource<FacilitySettings>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<FacilitySettings>())

            // The response is bound in the when subject so that the success branch gets the
            // smart-cast body and the error branch can read errorMessage.
            when (val response = service().getMembershipData(facilityId)) {
                is ApiSuccessResponse -> emit(
                    Resource.success<FacilitySettings>(
                        response.body
                    )
                )
                else -> emit(
                    Resource.errorWithData<FacilitySettings>(
                        (response as ApiErrorResponse<FacilitySettings>).errorMessage,
                        null
                    )
                )
            }
        }

    /**
     * Both filters may be null. A success emits the service's list as is, and a failure emits the
     * service's error message.
     */
    fun getMyFacilities(
        facilityId: String?,
        type: FacilityTypes?
    ): LiveData<Resource<List<Facility>>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<List<Facility>>())

            // A null type is passed as null, and any other type is passed as its toString() value,
            // so the service receives a string and not the enum.
            val response = service().getMyFacilities(facilityId, type?.toString())
            when (response) {
                is ApiSuccessResponse -> emit(
                    Resource.success<List<Facility>>(
                        response.body
                    )
                )
                else -> emit(
                    Resource.errorWithData<List<Facility>>(
                        (response as ApiErrorResponse<List<Facility>>).errorMessage
                    )
                )
            }
        }


    /**
     * Serves the outdoor activity from storage when present. The network is called only when
     * nothing is stored for id, and the whole raw activity is saved before the data is read again.
     */
    fun getOutdoorActivity2(id: String): LiveData<Resource<OutdoorActivity>> =
        object : NetworkBoundResource<OutdoorActivity, RawResponse>() {
            // The same getPerformedActivity call backs the activity, GPS, heart rate and zone
            // reads, so whichever of them fetches first fills all four stores through
            // saveOutdoorActivity.
            override suspend fun createCall(): ApiResponse<RawResponse> =
                service().getPerformedActivity(id)

            // A null here means nothing is stored for id, and that null is what makes shouldFetch
            // request the network.
            override suspend fun loadFromDb(): OutdoorActivity? =
                storage().getOutdoorActivity(id)

            override suspend fun saveCallResult(item: RawResponse) =
                saveOutdoorActivity(id, item)

            // Returns true only for a missing activity. A stored one is never refreshed from here,
            // however old it is.
            override suspend fun shouldFetch(data: OutdoorActivity?): Boolean =
                data == null
        }.asLiveData()

    /**
     * Same flow as getOutdoorActivity2, but reads only the GPS points. An empty stored list is not
     * null, so it does not cause a fetch.
     */
    fun getOutdoorGpsPoints2(id: String): LiveData<Resource<List<GpsPoint>>> =
        object : NetworkBoundResource<List<GpsPoint>, RawResponse>() {
            override suspend fun createCall(): ApiResponse<RawResponse> =
                service().getPerformedActivity(id)

            override suspend fun loadFromDb(): List<GpsPoint>? =
                storage().getOutdoorGpsPoints(id)

            override suspend fun saveCallResult(item: RawResponse) =
                saveOutdoorActivity(id, item)

            override suspend fun shouldFetch(data: List<GpsPoint>?): Boolean =
                data == null
        }.asLiveData()

    /**
     * Reads the heart rate samples for id from storage and fetches the raw activity only when
     * storage returns null; the save stores the complete activity, not only the heart rate points.
     */
    fun getOutdoorHrPoints2(id: String): LiveData<Resource<List<HrPoint>>> =
        object : NetworkBoundResource<List<HrPoint>, RawResponse>() {
            override suspend fun createCall(): ApiResponse<RawResponse> =
                service().getPerformedActivity(id)

            override suspend fun loadFromDb(): List<HrPoint>? =
                storage().getOutdoorHrPoints(id)

            override suspend fun saveCallResult(item: RawResponse) =
                saveOutdoorActivity(id, item)

            override suspend fun shouldFetch(data: List<HrPoint>?): Boolean =
                data == null
        }.asLiveData()

    /**
     * Reads the heart rate zones for id from storage. If the raw activity had no zones,
     * saveOutdoorActivity adds none, so this read may return null again on the next call and fetch
     * once more.
     */
    fun getHrZones2(id: String): LiveData<Resource<List<HrZone2>>> =
        object : NetworkBoundResource<List<HrZone2>, RawResponse>() {
            override suspend fun createCall(): ApiResponse<RawResponse> =
                service().getPerformedActivity(id)

            override suspend fun loadFromDb(): List<HrZone2>? =
                storage().getHrZones(id)

            override suspend fun saveCallResult(item: RawResponse) =
                saveOutdoorActivity(id, item)

            override suspend fun shouldFetch(data: List<HrZone2>?): Boolean =
                data == null
        }.asLiveData()

    // Stores the activity, then its GPS points, heart rate points and heart rate zones
    private suspend fun saveOutdoorActivity(id: String, item: RawResponse) {
        // Builds the stored activity with fallbacks: a null name becomes an empty name, null
        // properties become an empty list, and the last flag is true only when the distance type's
        // string equals the Cycling string. For example, a null distanceType gives false.
        val outdoorActivity = OutdoorActivity(
            id,
            item.name ?: "",
            item.performedDate,
            item.properties?.items?.mapTo(ArrayList()) { it.toPhysicalProperty() } ?: ArrayList(),
            DistanceTypes.Cycling.toString() == item.distanceType?.toString()
        )
        // The activity is written before its points. GPS and heart rate points refer to it through
        // outdoorActivity.id, which is the same id passed in.
        storage().addOrUpdateOutdoorActivity(outdoorActivity)

        // Each raw GPS sample is converted field by field into numeric types. When item.gps is
        // null, an empty list is still handed to addOutdoorGpsPoints.
        val gpsPoints = ArrayList<GpsPoint>()
        item.gps?.forEach { point ->
            gpsPoints.add(
                GpsPoint(
                    activityId = outdoorActivity.id,
                    timestamp = point.timestamp.toLong(),
                    latitude = point.lat.toDouble(),
                    longitude = point.lon.toDouble(),
                    altitude = point.a.toDouble(),
                    distance = point.d.toDouble()
                )
            )
        }
        // The GPS points are stored in one batch after the whole list is built, rather than one at
        // a time.
        storage().addOutdoorGpsPoints(gpsPoints)

        val hrPoints = ArrayList<HrPoint>()
        // Starts at -1 because it is incremented before each add, so the first sample gets index
        // 0. For values [120, 130, 125], the stored indices are 0, 1 and 2, keeping the sample
        // order.
        var index = -1
        item.hr?.values?.forEach { value ->
            index++
            hrPoints.add(
                HrPoint(
                    activityId = outdoorActivity.id,
                    heartRate = value,
                    index = index
                )
            )
        }
        // Called even when item.hr or its values are null, in which case the list is empty.
        storage().addOutdoorHrPoints(hrPoints)

        // Zones are stored only when the raw response has them and toHrZones gives a non-null
        // result; the Context is needed only for this mapping.
        item.hrZones?.toHrZones(id, context)?.let { zones ->
            storage().addHrZones(zones)
        }
    }

    /**
     * Requests a single sign-on token once on each collection of the returned LiveData and emits
     * loading, then success with the token body or an error with the service message. No storage
     * is involved.
     */
    fun getSsoAuthToken(): LiveData<Resource<AuthSsoResponse>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<AuthSsoResponse>())

            val sso = service().getSsoAuthToken()

            when (sso) {
                is ApiSuccessResponse -> {
                    emit(
                        Resource.success<AuthSsoResponse>(sso.body)
                    )
                }
                else -> {
                    emit(
                        Resource.errorWithData<AuthSsoResponse>(
                            (sso as ApiErrorResponse<AuthSsoResponse>).errorMessage
                        )
                    )
                }
            }
        }

    /**
     * Delegates to CalendarEventResource with this repository, so the caching and fetch rules live
     * in that class. forceFetch is passed through unchanged.
     */
    fun getCalendarEvent(
        calendarEventId: String,
        date: Date,
        forceFetch: Boolean
    ): LiveData<Resource<TrackingActivity>> =
        CalendarEventResource(forceFetch, this, calendarEventId, date).asLiveData()

    /**
     * The shouldFetch override returns true for every value, so the service is asked for the
     * counter on every collection, while loadFromDb supplies the stored counter. A successful
     * response is mapped with toActivityStats before it is stored.
     */
    fun getUserCounter2(): LiveData<Resource<UserCounter>> =
        object : NetworkBoundResource<UserCounter, ActivityStatsSource>(true) {
            override suspend fun createCall(): ApiResponse<ActivityStatsSource> =
                service().getUserCounter()

            // Declared non-null, unlike the other loadFromDb overrides, so storage is expected to
            // always return a counter.
            override suspend fun loadFromDb(): UserCounter =
                storage().getUserCounter()

            override suspend fun saveCallResult(item: ActivityStatsSource) {
                storage().updateUserCounter(item.toActivityStats())
            }

            // Always true, so the stored counter is never the final answer without a network call.
            override suspend fun shouldFetch(data: UserCounter?): Boolean = true
        }.asLiveData()

    /**
     * Not a LiveData and not a suspend function: the service response is converted straight into a
     * Result, with no loading state and no storage.
     */
    fun getAvailableActivities(): Result<List<ActivityCategorySource>> =
        service().getAssignedDevices().toResult()

    /**
     * LiveData form of the social profile request. On failure it emits the service's error message
     * with null data. Unlike getUserProfile, nothing is read from or written to storage.
     */
    fun getUserExtendedProfile(): LiveData<Resource<UserSocialProfile>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<UserSocialProfile>())

            val profile = service().getUserProfile()

            when (profile) {
                is ApiSuccessResponse -> {
                    emit(
                        Resource.success<UserSocialProfile>(profile.body)
                    )
                }
                else -> {
                    emit(
                        Resource.errorWithData<UserSocialProfile>(
                            (profile as ApiErrorResponse<UserSocialProfile>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * Suspend form of getUserExtendedProfile for coroutine callers: one service call whose
     * response is turned into a Result.
     */
    suspend fun getUserExtendedProfileSuspend(): Result<UserSocialProfile> = service().getUserProfile().toResult()

    /**
     * The defaults ask for every facility of any type without forcing a fetch. Filtering and
     * caching are done by UserFacilitiesResource.
     */
    fun getUserFacilities(
        filterFacilityId: String = "",
        forceFetch: Boolean = false,
        filterFacilityType: FacilityItem.FacilityType? = null
    ): LiveData<Resource<List<FacilityItem>>> =
        UserFacilitiesResource(
            forceFetch,
            this,
            filterFacilityId,
            filterFacilityType
        ).asLiveData()

    /** The user's facilities that belong to the chain chainId, as facility items. */
    fun getChainFacilityItems(chainId: String): LiveData<Resource<List<FacilityItem>>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<List<FacilityItem>>())
            // The chain filter runs before mapping, and mapNotNull then drops facilities whose
            // toFacilityItem gives null. For example, three facilities, two of them in the chain
            // and one of those not mappable, give a list of one item.
            when (val response = service().getUserFacilities()) {
                is ApiSuccessResponse -> emit(
                    Resource.success<List<FacilityItem>>(
                        response.body.filter { it.chainFacilityId == chainId }.mapNotNull { it.toFacilityItem() }
                    )
                )
                else -> emit(
                    Resource.errorWithData<List<FacilityItem>>(
                        (response as ApiErrorResponse<List<Facility3>>).errorMessage
                    )
                )
            }
        }

    /**
     * One page of a race leaderboard, fetched with no caching. page and size are passed to the
     * service as given.
     */
    fun getUserLeaderboardByRace(
        raceId: String,
        page: Int,
        size: Int
    ): LiveData<Resource<ActivityLeaderboard>> =
        liveData(context = Dispatchers.IO) {
            this.emit(
                Resource.loading<ActivityLeaderboard>()
            )
            service().getChallengeLeaders(raceId, page, size).also {
                when (it) {
                    is ApiSuccessResponse -> emit(
                        Resource.success<ActivityLeaderboard>(
                            it.body
                        )
                    )
                    else -> emit(
                        Resource.errorWithData<ActivityLeaderboard>(
                            (it as ApiErrorResponse<ActivityLeaderboard>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * Emits loading first, then the single Result of getUserProfileSuspend converted to a
     * Resource, so the stream ends after two values.
     */
    fun getUserProfile(forceFetch: Boolean = false): LiveData<Resource<UserProfile>> =
        liveData(Dispatchers.IO) {
            this.emit(
                Resource.loading<UserProfile>()
            )

            // Suspends inside the builder until UserProfileResource finishes, so only its final
            // outcome is emitted and none of its intermediate states.
            val result = getUserProfileSuspend(forceFetch)
            emit(result.toResource())
        }

    /**
     * forceFetch goes to UserProfileResource, which decides whether storage alone is enough.
     * updateProfile and updateProfileSuspend call this with true to reload the profile.
     */
    suspend fun getUserProfileSuspend(forceFetch: Boolean = false): Result<UserProfile> =
        UserProfileResource(forceFetch, this).asResult()

    /**
     * Lists the accounts that can be merged into the current user. Any non-success response
     * becomes an error without a service message and without data.
     */
    fun getUsersCanBeMySelf(): LiveData<Resource<List<MergeableAccount>>> =
        liveData(context = Dispatchers.IO) {
            this.emit(
                Resource.loading<List<MergeableAccount>>()
            )

            // A val with no initializer may be assigned inside also, because also is inline and
            // runs its block exactly once.
            val resource: Resource<List<MergeableAccount>>
            service().getUsersCanBeMySelf().also {
                resource = when (it) {
                    is ApiSuccessResponse -> Resource.success<List<MergeableAccount>>(
                        it.body
                    )
                    else -> Resource.errorWithData<List<MergeableAccount>>(
                        "",
                        null
                    )
                }
            }
            // Emitted after the when, so exactly one success or error follows the loading value.
            emit(resource)
        }

    /**
     * SaveUserActionResource sends the action for facilityId; the returned Boolean comes from that
     * class.
     */
    fun saveUserAction(
        facilityId: String,
        userAction: String
    ): LiveData<Resource<Boolean>> = SaveUserActionResource(this, facilityId, userAction).asLiveData()

    /**
     * Answers whether the user has any stored actions for the facility. The cache is refreshed
     * when nothing is stored, or when storage reports that the stored actions must be updated.
     */
    fun hasFacilityUserActions(facilityId: String): LiveData<Resource<Boolean>> =
        object : NetworkBoundResource<Boolean, FacilityUserActions>() {
            override suspend fun createCall(): ApiResponse<FacilityUserActions> =
                service().getFacilityUserActions(facilityId)

            // Null when nothing is stored for the facility or its actions are null; otherwise true
            // for a non-empty list and false for an empty one.
            override suspend fun loadFromDb(): Boolean? =
                storage().getUserFacilityActions(facilityId)?.actions?.isNotEmpty()

            override suspend fun saveCallResult(item: FacilityUserActions) {
                storage().addOrUpdateUserFacilityActions(item.toUserFacilityActions())
            }

            // A stored empty list gives false rather than null, so it is fetched again only when
            // mustUpdateUserFacilityActions says so.
            override suspend fun shouldFetch(data: Boolean?): Boolean =
                data == null || storage().mustUpdateUserFacilityActions(facilityId)
        }.asLiveData()

    /**
     * Asks the service for the participation data of one participant in one event and emits
     * whether it counts as rated. Failures carry the service message.
     */
    fun isEventRated(
        participantId: Int,
        calendarEventId: String
    ): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            this.emit(
                Resource.loading<Boolean>()
            )

            service().isEventRated(participantId, calendarEventId).also { apiResponse ->
                when (apiResponse) {
                    is ApiSuccessResponse -> emit(
                        Resource.success<Boolean>(
                            apiResponse.body.run {
                                // Only a participation still waiting for a rating counts as not rated
                                val isParticipated = participated ?: false
                                // The elvis binds tighter than ||, so this is not-participated OR
                                // (map non-empty, else false). Tracing: participated null gives
                                // true; participated true with a non-empty rating map gives true;
                                // participated true with a null rating gives false.
                                !isParticipated || rating?.map?.isNotEmpty() ?: false
                            }
                        )
                    )
                    else -> emit(
                        Resource.errorWithData<Boolean>(
                            (apiResponse as ApiErrorResponse<DisplayCalendarEventParticipationData>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * FacilityStatusResource, built with this repository, decides how the facility's status is
     * obtained.
     */
    fun checkFacilityStatus(facilityId: String): LiveData<Resource<Boolean>> =
        FacilityStatusResource(this, facilityId).asLiveData()

    /**
     * Sends the privacy choices together with the join request, so joining and consent travel in
     * one call. The emitted Boolean is the service's body.
     */
    fun joinFacility(
        facilityId: String,
        privacySettings: Map<String, Boolean>
    ): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            this.emit(
                Resource.loading<Boolean>()
            )
            service().joinFacility(facilityId, privacySettings).also {
                when (it) {
                    is ApiSuccessResponse -> emit(
                        Resource.success<Boolean>(
                            it.body
                        )
                    )
                    else -> emit(
                        Resource.errorWithData<Boolean>(
                            (it as ApiErrorResponse<Boolean>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * The return type is inferred as LiveData of Resource of Boolean from the emits.
     * turnBackMyActivities is passed to the service unchanged.
     */
    fun leaveFacility(facilityId: String, turnBackMyActivities: Boolean) =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<Boolean>())
            val response = service().leaveFacility(facilityId, turnBackMyActivities)

            when (response) {
                is ApiSuccessResponse -> {
                    emit(
                        Resource.success<Boolean>(
                            response.body
                        )
                    )
                }
                else -> {
                    emit(
                        Resource.errorWithData<Boolean>(
                            (response as ApiErrorResponse<Boolean>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * Marks an action plan done remotely and emits the plan as stored locally after the update.
     */
    fun markActionPlanHasDone(
        id: String,
        date: Date,
        duration: Int
    ): LiveData<Resource<UserActionPlan>> =
        liveData<Resource<UserActionPlan>>(
            context = Dispatchers.IO
        ) {
            this.emit(
                Resource.loading<UserActionPlan>()
            )

            val response = service().markActionPlanHasDone(id, date, duration)
            // Only an ApiErrorResponse takes this branch; every other response is treated as a
            // success below.
            if (response is ApiErrorResponse) {
                emit(
                    Resource.errorWithData<UserActionPlan>(
                        response.errorMessage,
                        null
                    )
                )
            } else {
                // The date passed in is reused by toUserActionPlan, so the stored plan is keyed to
                // the day it was marked done.
                val planData = (response as ApiSuccessResponse<UserActionPlanItem>).body
                val userActionPlan = planData.toUserActionPlan(date)
                // The plan is stored before it is read back, so the emitted value is the stored
                // copy. The mapped plan is used only if the lookup by id returns null.
                storage().addOrUpdateUserActionPlan(userActionPlan)
                val updateActionPlan: UserActionPlan =
                    storage().getActionPlanByLocalId(userActionPlan.id) ?: userActionPlan

                emit(
                    Resource.success<UserActionPlan>(
                        updateActionPlan
                    )
                )
            }
        }

    /**
     * Calls revokeUserDevice2 for the given device type. The lambda returns data unchanged, so the
     * Result holds the service's Boolean as is.
     */
    fun getDeviceStatus(type: DeviceTypes): Result<Boolean> =
        service().revokeUserDevice2(type).mapData { data ->
            data
        }

    /**
     * Sends one feedback entry to the service, with no storage. The four ratings are nullable, so
     * any of them may be left out and is passed on as null.
     */
    fun sendUserFeedback(
        facilityId: String,
        feedback: String,
        topic: UserFeedbackTopic,
        feeling: Int?,
        quality: Int?,
        difficulty: Int?,
        toughness: Int?,
        type: FeedbackTypes
    ): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<Boolean>())

            val response = service().sendUserFeedback(
                facilityId,
                feedback,
                topic,
                feeling,
                quality,
                difficulty,
                toughness,
                type
            )

            when (response) {
                is ApiSuccessResponse -> {
                    emit(
                        Resource.success<Boolean>(
                            response.body
                        )
                    )
                }
                else -> {
                    emit(
                        Resource.errorWithData<Boolean>(
                            (response as ApiErrorResponse<Boolean>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * Sends the whole privacy map in one call and emits the service's Boolean. Nothing is stored
     * locally.
     */
    fun updateFacilityUserPrivacyPolicy(
        facilityId: String,
        userPrivacyMap: Map<String, Boolean>
    ): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<Boolean>())

            val response = service().setUserPrivacy(facilityId, userPrivacyMap)
            when (response) {
                is ApiSuccessResponse -> {
                    emit(
                        Resource.success<Boolean>(
                            response.body
                        )
                    )
                }
                else -> {
                    emit(
                        Resource.errorWithData<Boolean>(
                            (response as ApiErrorResponse<Boolean>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * Emits a Boolean stream: loading, then either an error or the mapped states of a forced
     * profile reload.
     */
    fun updateProfile(
        profile: UserProfile,
        pictureUri: Uri? = null
    ): LiveData<Resource<Boolean>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<Boolean>())

            // The remote profile update comes first; on failure nothing is stored locally and the
            // builder returns early.
            val profileRequest = service().updateUserProfile(profile)
            if (profileRequest !is ApiSuccessResponse) {
                emit(
                    Resource.errorWithData<Boolean>(
                        (profileRequest as? ApiErrorResponse)?.errorMessage ?: "",
                        null
                    )
                )
                return@liveData
            }
            // Stored locally as soon as the first call succeeds. A later failure of updateUserInfo
            // or of the photo upload does not undo this save.
            storage().saveUserProfile(profile)

            // Runs only after the profile update and the local save; its failure emits an error
            // and skips the photo upload.
            val userRequest = service().updateUserInfo(profile)
            if (userRequest is ApiSuccessResponse) {
                if (pictureUri != null) {
                    // Requires the Uri to have a non-null path, because the !! operator throws on
                    // null. A failed upload stops the flow before the reload.
                    val response = service().uploadProfilePhoto(pictureUri.path!!)
                    if (response !is ApiSuccessResponse) {
                        emit(
                            Resource.errorWithData<Boolean>(
                                (response as? ApiErrorResponse)?.errorMessage ?: "",
                                null
                            )
                        )
                        return@liveData
                    }
                }

                // Switches the stream to a forced getUserProfile(true). Each of its values keeps
                // its status and message, and the data becomes true when the profile data is
                // non-null, false otherwise.
                emitSource(
                    getUserProfile(true).map { resource ->
                        Resource(resource.status, resource.data != null, resource.getMessage())
                    }
                )
            } else {
                // Reached when updateUserInfo fails; the safe cast gives an empty message for a
                // non-error failure.
                emit(
                    Resource.errorWithData<Boolean>(
                        (userRequest as? ApiErrorResponse)?.errorMessage ?: "",
                        null
                    )
                )
            }
        }

    /**
     * Assigns a device of the given type to the selected facility using serverString, and returns
     * the service's Boolean as a Result, the lambda passing data through unchanged.
     */
    fun checkDeviceConnection(
        serverString: String,
        selectedFacilityId: String,
        type: DeviceTypes
    ): Result<Boolean> =
        service().assignUserDevice(serverString, selectedFacilityId, type)
            .mapData { data ->
                data
            }

    /**
     * Deletes the tracked activity remotely only; nothing is removed from storage here.
     */
    fun deleteTrackedActivity(id: String): LiveData<Resource<Boolean>> =
        liveData(
            context = Dispatchers.IO
        ) {
            emit(Resource.loading<Boolean>())

            when (val result = service().deletePhysicalActivity(id)) {
                is ApiSuccessResponse -> emit(
                    Resource.success<Boolean>(
                        result.body
                    )
                )
                else -> emit(
                    Resource.errorWithData<Boolean>(
                        (result as ApiErrorResponse<Boolean>).errorMessage,
                        null
                    )
                )
            }
        }

    /**
     * Same order as updateProfile, but it returns at the first failure with that call's message
     * instead of emitting.
     */
    suspend fun updateProfileSuspend(
        profile: UserProfile,
        pictureUri: Uri? = null
    ): Result<Boolean> {
        val profileRequest = service().updateUserProfile(profile)
        if (profileRequest !is ApiSuccessResponse) {
            return Result.error(
                (profileRequest as? ApiErrorResponse)?.errorMessage ?: ""
            )
        }
        // As in updateProfile, the local save happens before updateUserInfo and stays even if that
        // call or the photo upload fails.
        storage().saveUserProfile(profile)
        val userRequest = service().updateUserInfo(profile)
        if (userRequest !is ApiSuccessResponse) {
            return Result.error(
                (userRequest as? ApiErrorResponse)?.errorMessage ?: ""
            )
        }
        if (pictureUri != null) {
            val response = service().uploadProfilePhoto(pictureUri.path!!)
            if (response !is ApiSuccessResponse) {
                return Result.error(
                    (response as? ApiErrorResponse)?.errorMessage ?: ""
                )
            }
        }

        // The outcome of the forced reload is ignored, so success is reported even if reloading
        // the profile fails.
        getUserProfileSuspend(true)
        return Result.success(true)
    }

    /**
     * ActionPlansResource, built with this repository, loads the plans for the given date and
     * decides when to fetch.
     */
    fun getActionPlans(date: Date, forceFetch: Boolean): LiveData<Resource<List<UserActionPlan>>> =
        ActionPlansResource(forceFetch, this, date).asLiveData()

    /**
     * The date range and forceFetch are handed to ActivitiesResource.
     */
    fun getActivities(
        startDate: Date,
        endDate: Date,
        forceFetch: Boolean
    ): LiveData<Resource<List<Activity>>> =
        ActivitiesResource(startDate, endDate, forceFetch, this).asLiveData()

    /**
     * partitionDate is passed with the id to ActivityResource as given.
     */
    fun getActivity(
        id: String,
        partitionDate: Int,
        forceFetch: Boolean
    ): LiveData<Resource<Activity>> =
        ActivityResource(forceFetch, this, partitionDate, id).asLiveData()

    /**
     * Languages come through LanguagesResource, which caches them unless forceFetch is true.
     */
    fun getAvailableLanguages(forceFetch: Boolean = false): LiveData<Resource<List<Language>>> =
        LanguagesResource(forceFetch, this).asLiveData()

    fun getAvailableTimeZones(forceFetch: Boolean = false): LiveData<Resource<List<TimeZoneInfo>>> =
        TimeZonesResource(forceFetch, this).asLiveData()

    /**
     * UserResource fetches or reads the coach or user with userId.
     */
    fun getUser(userId: String, forceFetch: Boolean): LiveData<Resource<UserCoach>> =
        UserResource(forceFetch, this, userId).asLiveData()

    /**
     * facilityId may be null and is passed to FacilityMembersResource unchanged.
     */
    fun getFacilityMembers(
        forceFetch: Boolean,
        facilityId: String?
    ): LiveData<Resource<List<UserCoach>>> =
        FacilityMembersResource(forceFetch, this, facilityId).asLiveData()

    fun getFacilityActions(
        facilityId: String,
        isCustomApp: Boolean,
        forceFetch: Boolean
    ): LiveData<Resource<List<FacilityTile>>> {
        // A MediatorLiveData lets the tile stream be rebuilt each time the list of user action
        // names changes.
        val result = MediatorLiveData<Resource<List<FacilityTile>>>()
        // Set through value, which LiveData allows only on the main thread, so this method must be
        // called there.
        result.value = Resource.loading<List<FacilityTile>>()
        // Every emission of the user actions, loading ones included, adds a new
        // FacilityActionsResource in place of the previous one. Each is built from the current
        // list, which is empty while data is null; the newest list's tiles are the ones written.
        var actionsSource: LiveData<Resource<List<FacilityTile>>>? = null
        result.addSource(
            getFacilityUserActions(
                facilityId,
                forceFetch
            )
        ) { listResource ->
            actionsSource?.let { result.removeSource(it) }
            actionsSource = fetchFacilityUserActions(facilityId, listResource.data.orEmpty(), isCustomApp, forceFetch)
            // Each tile value replaces the mediator's value directly, loading and error states
            // included.
            result.addSource(actionsSource!!) { actionsResource ->
                result.value = actionsResource
            }
        }
        return result
    }

    /**
     * isCustomApp is accepted here, but only forceFetch, facilityId and the action names reach
     * FacilityActionsResource.
     */
    private fun fetchFacilityUserActions(
        facilityId: String,
        actions: List<String>,
        isCustomApp: Boolean,
        forceFetch: Boolean
    ): LiveData<Resource<List<FacilityTile>>> =
        FacilityActionsResource(forceFetch, this, facilityId, actions).asLiveData()

    /**
     * Gives the action names through FacilityUserActionsResource; getFacilityActions builds its
     * tiles from this stream.
     */
    fun getFacilityUserActions(
        facilityId: String,
        forceFetch: Boolean = false
    ): LiveData<Resource<List<String>>> =
        FacilityUserActionsResource(forceFetch, this, facilityId).asLiveData()

    /** The tags of the facility's public profile (modules it offers, such as "tp_wizard"). */
    fun getFacilityTags(facilityId: String): LiveData<Resource<List<String>>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<List<String>>())
            // A null tags list in the body becomes an empty list, so success never carries null.
            when (val response = service().getFacility(facilityId)) {
                is ApiSuccessResponse -> emit(Resource.success<List<String>>(response.body.tags ?: emptyList()))
                else -> emit(
                    Resource.errorWithData<List<String>>(
                        (response as? ApiErrorResponse<FacilityDetails>)?.errorMessage ?: "", null
                    )
                )
            }
        }

    /**
     * Fetches the facility's privacy details from the service and emits them, or the service's
     * error message. Nothing is cached.
     */
    fun getFacilityUserPrivacyPolicy(facilityId: String): LiveData<Resource<FacilityDetails>> =
        liveData(context = Dispatchers.IO) {
            emit(Resource.loading<FacilityDetails>())

            val response = service().getFacilityPrivacy(facilityId)
            when (response) {
                is ApiSuccessResponse -> {
                    emit(
                        Resource.success<FacilityDetails>(
                            response.body
                        )
                    )
                }
                else -> {
                    emit(
                        Resource.errorWithData<FacilityDetails>(
                            (response as ApiErrorResponse<FacilityDetails>).errorMessage,
                            null
                        )
                    )
                }
            }
        }

    /**
     * Serves the last stored measurement of one biometric type, fetching when none is stored or
     * the stored one reports itself expired.
     */
    fun getLastBiometricsMeasurement2(
        type: BiometricTypes
    ): LiveData<Resource<BiometricMeasure>> =
        object : NetworkBoundResource<BiometricMeasure, List<BiometricSource>>() {
            override suspend fun createCall(): ApiResponse<List<BiometricSource>> =
                service().getBiometricsMeasurement(type)

            override suspend fun loadFromDb(): BiometricMeasure? =
                storage().getLastBiometricsMeasurement(type)

            // Every source record is mapped with toBiometricRecord and the whole list is stored in
            // one call.
            override suspend fun saveCallResult(item: List<BiometricSource>) {
                storage().addOrUpdateBiometricsMeasurement(
                    item.mapTo(ArrayList()) { it.toBiometricRecord() }
                )
            }

            // The expiry rule lives in BiometricMeasure.isExpired, so how often this refreshes
            // depends on that method.
            override suspend fun shouldFetch(data: BiometricMeasure?): Boolean =
                data == null || data.isExpired()
        }.asLiveData()

    /**
     * One page of the facility leaderboard, fetched with no caching; on failure the service
     * message is kept.
     */
    fun getLeaderboard(
        facilityId: String,
        page: Int,
        size: Int
    ): LiveData<Resource<Leaderboard2>> =
        liveData(context = Dispatchers.IO) {
            this.emit(
                Resource.loading<Leaderboard2>()
            )

            service().getLeaderboard(facilityId, page, size).also {
                when (it) {
                    is ApiSuccessResponse -> emit(
                        Resource.success<Leaderboard2>(
                            it.body
                        )
                    )
                    else -> emit(
                        Resource.errorWithData<Leaderboard2>(
                            (it as ApiErrorResponse<Leaderboard2>).errorMessage
                        )
                    )
                }
            }
        }

    /**
     * FacilityCounterResource, built with this repository, handles caching of the facility's
     * counter for the day.
     */
    fun getFacilityCounter(
        facilityId: String,
        forceFetch: Boolean
    ): LiveData<Resource<ActivityDay>> =
        FacilityCounterResource(forceFetch, this, facilityId).asLiveData()

}
