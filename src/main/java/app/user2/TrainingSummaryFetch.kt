package app.user2

import app.resource.ApiResponse
import app.resource.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.training.model.TrainingSummary
import workout.engine.data.WorkoutDataStorage

/**
 * The user's current training programme at a facility: its name and workouts. The stored summary
 * is served while there is one.
 */
class TrainingSummaryFetch(
    forceFetch: Boolean,
    private val repository: MyWellnessUserRepository,
    private val facilityId: String,
    private val workoutDataStorage: WorkoutDataStorage
) : NetworkBoundResource<TrainingSummary, TrainingSummary>(forceFetch) {

    override suspend fun createCall(): ApiResponse<TrainingSummary> =
        repository.service().getTrainingSummary(facilityId)

    override suspend fun loadFromDb(): TrainingSummary? =
        workoutDataStorage.currentTrainingSummary

    override suspend fun saveCallResult(item: TrainingSummary) =
        workoutDataStorage.saveTrainingSummary(item)

    override suspend fun shouldFetch(data: TrainingSummary?): Boolean =
        data == null
}
