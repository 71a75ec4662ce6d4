package app.pay

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.EntityType
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PermissionInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Whether the user may book or use an entity, and whether payments are shown at all. */
interface PermissionApi {

    /** A null referenceDate sends no date; the server then takes its own time. */
    @GET("v1/permissions")
    suspend fun hasPermission(
        @Query("executionMode") mode: ExecutionMode?,
        @Query("entityId") entityId: String,
        @Query("entityItemId") entityItemId: String? = null,
        @Query("entityType") entityType: EntityType? = null,
        @Query("referenceDate") referenceDate: String? = null
    ): Response<BaseResponse<PermissionInfo>>

    @GET("v1/permissions/can-show-pay")
    suspend fun canShowPay(): Response<Unit>
}
