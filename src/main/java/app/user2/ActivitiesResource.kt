package app.user2

import app.prefs.DateUtils2
import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.training.model.ActivitySource
import com.solnotor.mywellness.v2.data.user.local.model.result.Activity
import mapping.toActivities
import java.util.Calendar
import java.util.Date

/**
 * The user's logbook between two days. A range is fetched again once its last sync is more than
 * ten minutes old; a fetch replaces the stored activities of the range and stamps its sync time.
 */
class ActivitiesResource(
    startDate: Date,
    endDate: Date,
    forceFetch: Boolean,
    private val repository: UserRepository
) : NetworkBoundResource<List<Activity>, List<ActivitySource>>(forceFetch) {

    private val startPartitionDate = DateUtils2.partition(startDate)
    private val endPartitionDate = DateUtils2.partition(endDate)

    override suspend fun createCall(): ApiResponse<List<ActivitySource>> =
        repository.service().getActivities(startPartitionDate, endPartitionDate)

    override suspend fun loadFromDb(): List<Activity>? =
        repository.storage().getActivities(startPartitionDate, endPartitionDate)

    override suspend fun saveCallResult(item: List<ActivitySource>) {
        repository.storage().updateActivities(item.toActivities(), startPartitionDate, endPartitionDate)
        repository.storage().saveUpdateActivities(startPartitionDate, endPartitionDate, Date())
    }

    override suspend fun shouldFetch(data: List<Activity>?): Boolean {
        val lastSync = Date(repository.storage().getLastUpdateActivities(startPartitionDate, endPartitionDate))
        DateUtils2.addMinutes(lastSync, SYNC_MINUTES)
        return lastSync.before(Calendar.getInstance().time)
    }

    companion object {
        private const val SYNC_MINUTES = 10
    }
}
