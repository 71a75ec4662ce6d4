package app.user2

import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.core.model.UserSocialProfile
import com.solnotor.mywellness.sdk.android.core.model.UserSource
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import mapping.toUserProfile

/**
 * The signed-in user's profile: the core profile joined with the extended (social) profile, whose
 * values fill the app settings. The stored profile is served until its last update is past.
 */
class UserProfileResource(
    forceFetch: Boolean,
    private val repository: UserRepository
) : NetworkBoundResource<UserProfile, Pair<UserSource, UserSocialProfile>>(forceFetch) {

    // Both calls must succeed; the first failure is answered as it came.
    override suspend fun createCall(): ApiResponse<Pair<UserSource, UserSocialProfile>> {
        val source = repository.service().getUserSource()
        if (source !is ApiSuccessResponse) {
            return ApiErrorResponse((source as ApiErrorResponse).errorMessage, source.any, source.throwable)
        }
        val extended = repository.service().getUserProfile()
        if (extended !is ApiSuccessResponse) {
            return ApiErrorResponse((extended as ApiErrorResponse).errorMessage, extended.any, extended.throwable)
        }
        return ApiResponse.success(source.body to extended.body)
    }

    override suspend fun loadFromDb(): UserProfile? =
        repository.storage().getUserProfile()

    override suspend fun saveCallResult(item: Pair<UserSource, UserSocialProfile>) =
        repository.storage().saveUserProfile(item.first.toUserProfile(item.second))

    override suspend fun shouldFetch(data: UserProfile?): Boolean =
        data == null || data.isLastUpdatePast()
}
