package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import app.user.TimeZoneInfo
import com.solnotor.mywellness.sdk.android.core.model.TimeZoneInfo as CoreTimeZoneInfo
import mapping.toTimeZoneInfo

/**
 * The time zones a profile can choose. Fetched once and kept: the stored list is served while it
 * has entries.
 */
class TimeZonesResource(
    forceFetch: Boolean,
    private val repository: UserRepository
) : NetworkBoundResource<List<TimeZoneInfo>, List<CoreTimeZoneInfo>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<CoreTimeZoneInfo>> =
        repository.service().getAvailableTimeZones()

    override suspend fun loadFromDb(): List<TimeZoneInfo>? =
        repository.storage().getTimeZones()

    override suspend fun saveCallResult(item: List<CoreTimeZoneInfo>) =
        repository.storage().setTimeZones(item.map { it.toTimeZoneInfo() })

    override suspend fun shouldFetch(data: List<TimeZoneInfo>?): Boolean =
        data.isNullOrEmpty()
}
