package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge2

/**
 * The user's ended challenges, at most limit of them, at one facility or at all
 * when facilityId is null. The cached ones are served while there are any.
 */
class UserClosedChallengesFetch(
    forceFetch: Boolean,
    private val repository: MyWellnessUserRepository,
    private val facilityId: String?,
    private val limit: Int
) : NetworkBoundResource<List<Challenge2>, List<Challenge2>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<Challenge2>> =
        repository.service().getUserClosedChallenges(facilityId, limit)

    // null: no age limit
    override suspend fun loadFromDb(): List<Challenge2>? =
        repository.dataStorage.getChallengesWithin(null).take(limit)

    override suspend fun saveCallResult(item: List<Challenge2>) =
        repository.dataStorage.setChallengeSummaries(item)

    override suspend fun shouldFetch(data: List<Challenge2>?): Boolean =
        data.isNullOrEmpty()
}
