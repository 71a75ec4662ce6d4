package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource

/**
 * Whether the user is still an active member of a facility. Always asked of the server; the answer
 * is kept for this request only.
 */
class FacilityStatusResource(
    private val repository: UserRepository,
    private val facilityId: String
) : NetworkBoundResource<Boolean, Boolean>() {

    private var active: Boolean? = null

    override suspend fun createCall(): ApiResponse<Boolean> =
        repository.service().getFacilityStatus(facilityId)

    override suspend fun loadFromDb(): Boolean? = active

    override suspend fun saveCallResult(item: Boolean) {
        active = item
    }

    override suspend fun shouldFetch(data: Boolean?): Boolean = true
}
