/*
 * Supplies equipment data to the UI as LiveData of Resource values. Tags and the equipment list go
 * through NetworkBoundResource subclasses that read the WorkoutStorage cache, decide whether to
 * call WorkoutService, and save mapped responses back to storage. The single-equipment lookup and
 * the physical-activity check instead run blocking service calls on the network executor. They
 * emit loading at once and post success or error later.
 */
package app.training2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.BaseRepository
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import app.resource.AppExecutors
import app.resource.NetworkBoundResource
import app.resource.Resource
import app.training.mapper.toTrainingItemSummaries
import app.training.mapper.toTrainingPlan
import app.training.model.Equipment
import app.training.model.EquipmentTags
import app.training.service.WorkoutService
import com.solnotor.mywellness.sdk.android.core.model.EquipmentData
import com.solnotor.mywellness.sdk.android.training.model.EquipmentResponse
import com.solnotor.mywellness.sdk.android.training.model.EquipmentTagsResponse
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage

class EquipmentRepository(storage: WorkoutStorage, service: WorkoutService) :
    BaseRepository<WorkoutStorage, WorkoutService>(storage, service) {

    /**
     * forceFetch is passed on to NetworkBoundResource; apart from it, the cached tags decide
     * whether a request is made.
     */
    fun loadEquipmentTags(forceFetch: Boolean = false): LiveData<Resource<EquipmentTags>> {
        return EquipmentTagsResource(forceFetch).asLiveData()
    }

    fun loadEquipments(forceFetch: Boolean = false): LiveData<Resource<List<Equipment>>> {
        return EquipmentsResource(forceFetch).asLiveData()
    }

    /**
     * Must be called on the main thread, because the first loading value is set with setValue; the
     * final value is posted from the network thread. Any response that is not a success becomes an
     * error with an empty message and no data.
     */
    fun getEquipmentByCode(equipmentCode: String): LiveData<Resource<EquipmentData>> {
        val liveData = MutableLiveData<Resource<EquipmentData>>()
        liveData.value = Resource.loading()

        // fetchEquipment is a synchronized network request so it cannot be executed from the main thread
        AppExecutors.networkIO.execute {
            val apiResponse = service.fetchEquipment(equipmentCode)
            if (apiResponse is ApiSuccessResponse) {
                liveData.postValue(Resource.success(apiResponse.body))
            } else {
                liveData.postValue(Resource.errorWithData("", null))
            }
        }

        return liveData
    }

    inner class EquipmentTagsResource(
        forceFetch: Boolean
    ) : NetworkBoundResource<EquipmentTags, EquipmentTagsResponse>(forceFetch) {

        override suspend fun loadFromDb(): EquipmentTags? {
            return storage.equipmentTags
        }

        /**
         * Fetches when nothing is cached or the cached tags are empty; non-empty cached tags are
         * reused.
         */
        override suspend fun shouldFetch(data: EquipmentTags?): Boolean {
            return data?.isEmpty() ?: true
        }

        override suspend fun createCall(): ApiResponse<EquipmentTagsResponse> {
            return service.fetchEquipmentTags()
        }

        override suspend fun saveCallResult(item: EquipmentTagsResponse) {
            storage.equipmentTags = item.toTrainingPlan()
        }
    }

    inner class EquipmentsResource(
        forceFetch: Boolean
    ) : NetworkBoundResource<List<Equipment>, List<EquipmentResponse>>(forceFetch) {

        override suspend fun loadFromDb(): List<Equipment>? {
            return storage.equipments
        }

        /**
         * Fetches when the cache is empty, when no update time was recorded, or when the server's
         * last-update time is newer. For example, stored 1000 and server 1500 refetches, while
         * server 1000 keeps the cache. A failed last-update request leaves shouldFetch true, so
         * the full list is requested.
         */
        override suspend fun shouldFetch(data: List<Equipment>?): Boolean {
            var shouldFetch = true
            if(data?.isNotEmpty() == true) {
                val updateStatus = storage.lastUpdateEquipments
                if (updateStatus != null) {
                    val response = service.fetchEquipmentsLastUpdate()
                    if (response is ApiSuccessResponse) {
                        val last = response.body.time
                        shouldFetch = last > updateStatus.time
                    }
                }
            }
            return shouldFetch
        }

        override suspend fun createCall(): ApiResponse<List<EquipmentResponse>> {
            return service.fetchEquipments()
        }

        /**
         * The update mark is written after the list, so the next shouldFetch compares against this
         * fetch.
         */
        override suspend fun saveCallResult(item: List<EquipmentResponse>) {
            storage.equipments = item.toTrainingItemSummaries()
            storage.setEquipmentsUpdated()
        }
    }

    /**
     * Makes two blocking requests in sequence: it loads the activity, then checks it into the
     * facility with its duration. Success carries the activity name, and any failed step posts an
     * error with an empty message.
     */
    fun checkPhysicalActivity(facilityId: String, physicalActivityId: String): LiveData<Resource<String>> {
        val liveData = MutableLiveData<Resource<String>>()
        liveData.value = Resource.loading()

        // fetchPhysicalActivity is a synchronized network request so it cannot be executed from the main thread
        AppExecutors.networkIO.execute {
            val activityResponse = service.fetchPhysicalActivity(physicalActivityId)
            if (activityResponse is ApiSuccessResponse) {
                val activity = activityResponse.body.data
                // Duration is truncated to whole units before the check, so 42.9 becomes 42.0.
                val duration = activity.duration.toInt().toDouble()
                val activityName = activity.name

                val response = service.checkActivityInFacility(facilityId, physicalActivityId, duration)
                if (response is ApiSuccessResponse) {
                    liveData.postValue(Resource.success(activityName!!))
                } else {
                    liveData.postValue(Resource.errorWithData(""))
                }

            } else  {
                liveData.postValue(Resource.errorWithData(""))
            }
        }

        return liveData
    }
}
