package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import app.user.FacilityTile
import java.util.Date

/**
 * The tiles a facility shows the user. A tile whose action the user has already recorded (one of
 * actions) is left out, as are hidden ones. The stored tiles are served until one is stale; a fetch
 * replaces the stored tiles.
 */
class FacilityActionsResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val facilityId: String,
    private val actions: List<String>
) : NetworkBoundResource<List<FacilityTile>, List<FacilityTile>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<FacilityTile>> =
        repository.service().getFacilityTiles(facilityId)

    override suspend fun loadFromDb(): List<FacilityTile>? =
        repository.storage().getFacilityTiles(facilityId)
            .filter { it.isVisible && it.action !in actions }

    // Each tile is stamped with the facility and the time it was fetched.
    override suspend fun saveCallResult(item: List<FacilityTile>) =
        repository.storage().setFacilityTiles(item.map { it.copy(facilityId = facilityId, lastUpdate = Date()) })

    override suspend fun shouldFetch(data: List<FacilityTile>?): Boolean =
        data.isNullOrEmpty() || data.any { it.copy(lastUpdate = Date(it.lastUpdate.time)).isStale() }
}
