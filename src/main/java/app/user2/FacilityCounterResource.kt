package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import app.user.ActivityDay
import com.solnotor.mywellness.sdk.android.training.model.ActivityStatsSource
import java.util.Date

/**
 * The user's counters of today at a facility. Always asked of the server; the answer is kept for
 * this request only.
 */
class FacilityCounterResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val facilityId: String
) : NetworkBoundResource<ActivityDay, ActivityStatsSource>(forceFetch) {

    private var day: ActivityDay? = null

    override suspend fun createCall(): ApiResponse<ActivityStatsSource> =
        repository.service().getFacilityCounter(facilityId)

    override suspend fun loadFromDb(): ActivityDay? = day

    override suspend fun saveCallResult(item: ActivityStatsSource) {
        day = ActivityDay(
            facilityId,
            Date(),
            item.move ?: 0,
            item.activeCalories ?: 0,
            item.trainingDuration ?: 0
        )
    }

    override suspend fun shouldFetch(data: ActivityDay?): Boolean = true
}
