package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail

/**
 * The challenges the user takes part in, at one facility or at all when facilityId is null. The
 * cached challenges are served while there are any.
 */
class UserChallengesFetch(
    forceFetch: Boolean,
    private val repository: MyWellnessUserRepository,
    private val facilityId: String?
) : NetworkBoundResource<List<ChallengeDetail>, List<ChallengeDetail>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<ChallengeDetail>> =
        repository.service().getUserChallenges(facilityId)

    override suspend fun loadFromDb(): List<ChallengeDetail>? =
        repository.dataStorage.challenges.filterNotNull()

    override suspend fun saveCallResult(item: List<ChallengeDetail>) =
        repository.dataStorage.setChallenges(item)

    override suspend fun shouldFetch(data: List<ChallengeDetail>?): Boolean =
        data.isNullOrEmpty()
}
