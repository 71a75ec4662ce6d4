package app.training.service

import app.training.service.WorkoutService.EquipmentsLastUpdate
import app.training.service.WorkoutService.PhysicalActivityResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.core.model.EquipmentData
import com.solnotor.mywellness.sdk.android.training.model.EquipmentResponse
import com.solnotor.mywellness.sdk.android.training.model.EquipmentTagsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The equipment and physical-activity calls of the training services (the RPC form
 * .../Training/{service}/{tenant}/{method}, replies in the data/token/errors envelope). The tenant
 * is the app id, except for the facility's check-in.
 */
interface WorkoutApi {
    @POST("Training/Application/{appId}/EquipmentTags")
    suspend fun equipmentTags(@Path("appId") appId: String, @Body body: Map<String, String>): Response<BaseResponse<EquipmentTagsResponse>>

    @POST("Training/Application/{appId}/GetEquipmentLastUpdate")
    suspend fun equipmentsLastUpdate(@Path("appId") appId: String, @Body body: Map<String, String>): Response<BaseResponse<EquipmentsLastUpdate>>

    @POST("Training/Application/{appId}/Equipments")
    suspend fun equipments(@Path("appId") appId: String, @Body body: Map<String, String>): Response<BaseResponse<List<EquipmentResponse>>>

    /** Synchronous: the callers run it on a worker thread. */
    @POST("Training/Equipment/{appId}/Details")
    fun equipmentDetails(@Path("appId") appId: String, @Body body: Map<String, String>): Call<BaseResponse<EquipmentData>>

    @POST("Training/PhysicalActivity/{appId}/Details")
    fun physicalActivity(@Path("appId") appId: String, @Body body: Map<String, String>): Call<PhysicalActivityResponse>

    @POST("Training/Facility/{facilityId}/CheckActivity")
    fun checkActivity(@Path("facilityId") facilityId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Call<BaseResponse<Any>>
}
