/*
 * Runs through NetworkBoundResource: loadFromDb reads the coach stored under userId, shouldFetch
 * decides whether to call getUser, and saveCallResult maps the reply with toUserCoach into
 * storage.
 */
package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import app.user.UserCoach
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2
import mapping.toUserCoach

/**
 * One staff member (coach) by user id. The stored coach is served until it has expired.
 */
class UserResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val userId: String
) : NetworkBoundResource<UserCoach, UserProfile2>(forceFetch) {

    override suspend fun createCall(): ApiResponse<UserProfile2> =
        repository.service().getUser(userId)

    override suspend fun loadFromDb(): UserCoach? =
        repository.storage().getCoach(userId)

    /**
     * Wraps the one coach in a list and adds or updates it, leaving other stored coaches in place;
     * only a FacilityMembersResource fetch with no facility id deletes them first.
     */
    override suspend fun saveCallResult(item: UserProfile2) =
        repository.storage().addOrUpdateCoaches(listOf(item.toUserCoach()))

    override suspend fun shouldFetch(data: UserCoach?): Boolean =
        data == null || data.isExpired()
}
