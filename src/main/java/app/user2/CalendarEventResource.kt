package app.user2

import activity.TrackingActivity
import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.training.model.TrackingActivityResult
import mapping.toTrackingActivity
import java.util.Date

/**
 * The tracked result of a performed activity (a class or workout the user did) on a date. Stored
 * results are served as they are; only a missing one is fetched.
 */
class CalendarEventResource(
    forceFetch: Boolean,
    private val repository: UserRepository,
    private val calendarEventId: String,
    private val date: Date
) : NetworkBoundResource<TrackingActivity, TrackingActivityResult>(forceFetch) {

    override suspend fun createCall(): ApiResponse<TrackingActivityResult> =
        repository.service().getTrackingActivity(calendarEventId, date)

    override suspend fun loadFromDb(): TrackingActivity? =
        repository.storage().getTrackingActivity(calendarEventId, date)

    override suspend fun saveCallResult(item: TrackingActivityResult) =
        repository.storage().addTrackingActivity(item.toTrackingActivity(calendarEventId))

    override suspend fun shouldFetch(data: TrackingActivity?): Boolean =
        data == null
}
