package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserActions
import mapping.toUserFacilityActions

/**
 * The actions the user has recorded at a facility. Refetched when nothing is stored or once a day.
 */
class FacilityUserActionsResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val facilityId: String
) : NetworkBoundResource<List<String>, FacilityUserActions>(forceFetch) {

    override suspend fun createCall(): ApiResponse<FacilityUserActions> =
        repository.service().getFacilityUserActions(facilityId)

    // Room answers null when nothing is stored for the facility.
    override suspend fun loadFromDb(): List<String>? =
        repository.storage().getUserFacilityActions(facilityId)?.actions

    override suspend fun saveCallResult(item: FacilityUserActions) =
        repository.storage().addOrUpdateUserFacilityActions(item.toUserFacilityActions())

    override suspend fun shouldFetch(data: List<String>?): Boolean =
        data == null || repository.storage().mustUpdateUserFacilityActions(facilityId)
}
