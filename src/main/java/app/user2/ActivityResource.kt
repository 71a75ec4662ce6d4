package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.training.model.ActivitySource
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import mapping.toActivities

/**
 * One activity of the logbook, read from the day it was done. A fetch loads that whole day, so
 * the activities done beside it are stored too.
 */
class ActivityResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val partitionDate: Int,
    private val id: String
) : NetworkBoundResource<Activity, List<ActivitySource>>(forceFetch) {

    override suspend fun createCall(): ApiResponse<List<ActivitySource>> =
        repository.service().getActivities(partitionDate, partitionDate)

    override suspend fun loadFromDb(): Activity? =
        repository.storage().getActivity(id, partitionDate)

    override suspend fun saveCallResult(item: List<ActivitySource>) =
        repository.storage().updateActivities(item.toActivities(), partitionDate)

    override suspend fun shouldFetch(data: Activity?): Boolean =
        data == null
}
