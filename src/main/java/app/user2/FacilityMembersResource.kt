package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import app.user.UserCoach
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import mapping.toUserCoach

/**
 * The staff members (coaches) of a facility, or of all the user's facilities when the id is null
 * or blank. The stored coaches are served until one has expired. A fetch of all facilities
 * replaces every stored coach; a fetch of one facility adds to or updates them.
 */
class FacilityMembersResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val facilityId: String?
) : NetworkBoundResource<List<UserCoach>, List<UserProfile2>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<UserProfile2>> =
        repository.service().getFacilityMembers(facilityId?.takeIf { it.isNotBlank() })

    override suspend fun loadFromDb(): List<UserCoach>? =
        repository.storage().getCoaches(facilityId)

    override suspend fun saveCallResult(item: List<UserProfile2>) {
        if (facilityId.isNullOrBlank()) repository.storage().deleteCoaches()
        repository.storage().addOrUpdateCoaches(item.map { it.toUserCoach() })
    }

    override suspend fun shouldFetch(data: List<UserCoach>?): Boolean =
        data.isNullOrEmpty() || data.any { it.isExpired() }
}
