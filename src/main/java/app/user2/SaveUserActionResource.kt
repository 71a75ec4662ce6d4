package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserActions
import mapping.toUserFacilityActions

/**
 * Records an action of the user at a facility. Always sent; the facility's actions the server
 * answers are stored, and the result tells whether the action is now among them.
 */
class SaveUserActionResource(
    private val repository: UserRepository,
    private val facilityId: String,
    private val userAction: String
) : NetworkBoundResource<Boolean, FacilityUserActions>() {

    override suspend fun createCall(): ApiResponse<FacilityUserActions> =
        repository.service().saveUserAction(facilityId, userAction)

    override suspend fun loadFromDb(): Boolean? =
        repository.storage().getUserFacilityActions(facilityId)
            ?.actions?.contains(userAction)

    override suspend fun saveCallResult(item: FacilityUserActions) =
        repository.storage().addOrUpdateUserFacilityActions(item.toUserFacilityActions())

    override suspend fun shouldFetch(data: Boolean?): Boolean = true
}
