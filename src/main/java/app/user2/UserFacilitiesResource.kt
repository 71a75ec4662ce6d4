package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.core.model.Facility3
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import mapping.toFacilityItem

/**
 * The facilities the user joined, optionally narrowed to one facility id (FacilityItem.name holds
 * the id) and to one type (_LOCAL_ALL or null keeps every type). The stored list is served until
 * one of its facilities has expired; a fetch replaces the whole list.
 */
class UserFacilitiesResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val filterFacilityId: String,
    private val filterFacilityType: FacilityItem.FacilityType?
) : NetworkBoundResource<List<FacilityItem>, List<Facility3>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<Facility3>> =
        repository.service().getUserFacilities()

    override suspend fun loadFromDb(): List<FacilityItem>? =
        repository.storage().getUserFacilities().filter { facility ->
            (filterFacilityId.isBlank() || facility.name == filterFacilityId) &&
                (filterFacilityType == null || filterFacilityType == FacilityItem.FacilityType._LOCAL_ALL ||
                    facility.facilityType == filterFacilityType)
        }

    // Facilities without an id or a name are left out (toFacilityItem gives null for them).
    override suspend fun saveCallResult(item: List<Facility3>) =
        repository.storage().setUserFacilities(item.mapNotNull { it.toFacilityItem() })

    override suspend fun shouldFetch(data: List<FacilityItem>?): Boolean =
        data.isNullOrEmpty() || data.any { it.isExpired }
}
