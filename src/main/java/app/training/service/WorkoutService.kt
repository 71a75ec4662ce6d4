package app.training.service

import android.content.Context
import android.util.Log
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponse
import app.livedata.util.ApiResponseMapper.toApiResponseFromBase
import app.livedata.util.withScheme
import app.resource.ApiResponse
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.EquipmentData
import com.solnotor.mywellness.sdk.android.training.model.EquipmentResponse
import com.solnotor.mywellness.sdk.android.training.model.EquipmentTagsResponse
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity

/**
 * The equipment calls of the workout screens: the facility's equipment and tags, an equipment
 * found by its code, and a physical activity checked in at a facility. Any exception becomes an
 * error ApiResponse.
 */
open class WorkoutService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    /** The server's time (epoch milliseconds) of its last change to the equipment list. */
    class EquipmentsLastUpdate(val time: Long)

    /** The reply of a physical activity's details: the activity under data. */
    class PhysicalActivityResponse(val data: PhysicalActivity)

    private val appId: String = context.getString(R.string.mywellness_app_id)

    init {
        configureClient(WorkoutApiClient.getOrCreate(context.getString(R.string.workout_base_url).withScheme()))
    }

    private fun newAuthorizedClient(): WorkoutApi {
        return WorkoutApiClient.getInstance()!!.apply {
            setAuthorization(getAccountName() ?: "")
        }.workoutApi
    }

    private inline fun <T> catching(call: () -> ApiResponse<T>): ApiResponse<T> {
        return try {
            call()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.error(exception)
        }
    }

    suspend fun fetchEquipmentTags(): ApiResponse<EquipmentTagsResponse> = catching {
        newAuthorizedClient().equipmentTags(appId, emptyMap()).toApiResponseFromBase(context)
    }

    suspend fun fetchEquipmentsLastUpdate(): ApiResponse<EquipmentsLastUpdate> = catching {
        newAuthorizedClient().equipmentsLastUpdate(appId, emptyMap()).toApiResponseFromBase(context)
    }

    suspend fun fetchEquipments(): ApiResponse<List<EquipmentResponse>> = catching {
        newAuthorizedClient().equipments(appId, emptyMap()).toApiResponseFromBase(context)
    }

    /** A synchronous request: not on the main thread. */
    fun fetchEquipment(equipmentCode: String): ApiResponse<EquipmentData> = catching {
        newAuthorizedClient().equipmentDetails(appId, mapOf("equipmentCode" to equipmentCode)).execute()
            .toApiResponseFromBase(context)
    }

    /** A synchronous request: not on the main thread. */
    fun fetchPhysicalActivity(physicalActivityId: String): ApiResponse<PhysicalActivityResponse> = catching {
        newAuthorizedClient().physicalActivity(appId, mapOf("physicalActivityId" to physicalActivityId)).execute()
            .toApiResponse(context)
    }

    /** A synchronous request: not on the main thread. */
    fun checkActivityInFacility(facilityId: String, physicalActivityId: String, duration: Double): ApiResponse<BaseResponse<Any>> = catching {
        newAuthorizedClient().checkActivity(facilityId, mapOf("physicalActivityId" to physicalActivityId, "duration" to duration)).execute()
            .toApiResponse(context)
    }
}
