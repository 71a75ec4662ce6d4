package facility

import app.facility4.FacilityStaff
import app.facility4.FeaturedClass
import app.facility4.Wod
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.NetworkBoundResource
import app.result.Result
import com.solnotor.mywellness.sdk.android.apis.client.core.model.FacilityUserDetailResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.EventItem
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.sdk.android.core.model.UserSummary
import com.solnotor.mywellness.sdk.android.training.model.BiometricRepository
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import facility.mapper.toFeaturedClasses
import facility.mapper.toPublicProfile
import facility.mapper.toSessionList
import facility.mapper.toFacilityStaff

/**
 * The facility data that FacilityRepository keeps locally: read from FacilityStorage, fetched
 * through FacilityService when missing or stale (or always when forceFetch), stored, then read back.
 * asLiveData() emits loading and then the result; fetch() gives the result to a coroutine.
 */
abstract class FacilityFetcher<ResultType, RequestType>(
    private val forceFetch: Boolean,
    protected val repository: FacilityRepository
) : NetworkBoundResource<ResultType, RequestType>(forceFetch) {

    protected val service get() = repository.service()
    protected val storage get() = repository.storage()

    suspend fun fetch(): Result<ResultType?> {
        if (!forceFetch) {
            val local = loadFromDb()
            if (!shouldFetch(local)) {
                return if (local != null) Result.success(local) else Result.failure("")
            }
        }
        return when (val response = createCall()) {
            is ApiSuccessResponse -> {
                saveCallResult(response.body)
                Result.success(loadFromDb())
            }
            is ApiErrorResponse -> Result.error(response.errorMessage, response.throwable, response.any)
        }
    }
}

/** A facility's public profile by id (with its equipments), refreshed when stale. */
abstract class FacilityProfileByIdFetcher(forceFetch: Boolean, repository: FacilityRepository, private val facilityId: String) :
    FacilityFetcher<FacilityPublicProfile, FacilityDetails>(forceFetch, repository) {

    override suspend fun createCall(): ApiResponse<FacilityDetails> = service.getFacilityPublicProfile(facilityId)

    override suspend fun loadFromDb(): FacilityPublicProfile? = storage.getFacilityProfile(facilityId)

    override suspend fun saveCallResult(item: FacilityDetails) {
        storage.storeFacilityProfile(item.toPublicProfile())
    }

    override suspend fun shouldFetch(data: FacilityPublicProfile?): Boolean = data == null || data.isStale()
}

/** [FacilityProfileByIdFetcher] for FacilityRepository.getFacility's live data. */
abstract class FacilityByIdFetcher(forceFetch: Boolean, repository: FacilityRepository, facilityId: String) :
    FacilityProfileByIdFetcher(forceFetch, repository, facilityId)

/**
 * The selected facility's public profile, refreshed when stale; the refreshed profile stays the
 * selected one, with the chain facility selected with it. Null when no facility is selected.
 */
abstract class FacilityProfileFetcher(forceFetch: Boolean, repository: FacilityRepository) :
    FacilityFetcher<FacilityPublicProfile?, FacilityDetails>(forceFetch, repository) {

    override suspend fun createCall(): ApiResponse<FacilityDetails> {
        val facilityId = storage.getSelectedFacilityPublicProfile()?.id
            ?: return ApiErrorResponse("No facility selected")
        return service.getFacilityPublicProfile(facilityId)
    }

    override suspend fun loadFromDb(): FacilityPublicProfile? = storage.getSelectedFacilityPublicProfile()

    override suspend fun saveCallResult(item: FacilityDetails) {
        storage.setSelectedFacility(item.toPublicProfile(), storage.getSelectedFacility()?.chainFacility)
    }

    override suspend fun shouldFetch(data: FacilityPublicProfile?): Boolean = data == null || data.isStale()
}

/** [FacilityProfileFetcher] for FacilityRepository.getSelectedFacilityPublicProfile's live data. */
abstract class SelectedProfileFetcher(forceFetch: Boolean, repository: FacilityRepository) :
    FacilityProfileFetcher(forceFetch, repository)

/** A facility's workouts of the day for one date, fetched again when none is stored or they expired. */
abstract class PartitionedFacilityFetcher(
    forceFetch: Boolean,
    repository: FacilityRepository,
    private val facilityId: String,
    private val partitionDate: Int
) : FacilityFetcher<List<Wod>, List<EventItem?>?>(forceFetch, repository) {

    override suspend fun createCall(): ApiResponse<List<EventItem?>?> = service.getWorkoutOfTheDay(facilityId, partitionDate)

    override suspend fun loadFromDb(): List<Wod> = storage.getWods(facilityId, partitionDate)

    override suspend fun saveCallResult(item: List<EventItem?>?) {
        storage.updateWods(item.orEmpty().filterNotNull().toSessionList(), facilityId, partitionDate)
    }

    override suspend fun shouldFetch(data: List<Wod>?): Boolean = data.isNullOrEmpty() || data.any { it.isExpired() }
}

/** The bookable classes a facility features, fetched again when none is stored or they expired. */
abstract class FacilityItemsFetcher(forceFetch: Boolean, repository: FacilityRepository, private val facilityId: String) :
    FacilityFetcher<List<FeaturedClass>, List<BiometricRepository>?>(forceFetch, repository) {

    override suspend fun createCall(): ApiResponse<List<BiometricRepository>?> = service.getFacilityTrainings(facilityId)

    override suspend fun loadFromDb(): List<FeaturedClass> = storage.getFeaturedClasses(facilityId)

    override suspend fun saveCallResult(item: List<BiometricRepository>?) {
        storage.updateFeaturedClasses(item.orEmpty().toFeaturedClasses(facilityId), facilityId)
    }

    override suspend fun shouldFetch(data: List<FeaturedClass>?): Boolean = data.isNullOrEmpty() || data.any { it.isExpired() }
}

/** A staff member of a facility, fetched again when not stored or expired. */
abstract class StaffFetcher(forceFetch: Boolean, repository: FacilityRepository, private val staffId: String) :
    FacilityFetcher<FacilityStaff, UserSummary>(forceFetch, repository) {

    override suspend fun createCall(): ApiResponse<UserSummary> = service.getStaff(staffId)

    override suspend fun loadFromDb(): FacilityStaff? = storage.getFacilityStaff(staffId)

    override suspend fun saveCallResult(item: UserSummary) {
        storage.storeFacilityStaff(item.toFacilityStaff())
    }

    override suspend fun shouldFetch(data: FacilityStaff?): Boolean = data == null || data.isExpired()
}

/** The facility user's details out of the end-user API's reply; a reply without them is an error. */
object FacilityDetailsMapper : (BaseResponse<FacilityUserDetailResponse?>) -> FacilityUserDetailResponse {
    override fun invoke(response: BaseResponse<FacilityUserDetailResponse?>): FacilityUserDetailResponse =
        response.data ?: throw IllegalStateException(response.errors?.firstOrNull()?.message ?: "No facility user details")
}
