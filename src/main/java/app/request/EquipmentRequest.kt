package app.request

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.sdk.android.apis.model.cms.SearchEquipmentRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The CMS equipment calls (Retrofit interface), exposed by WellnessApi.equipmentRequest.
 */
interface EquipmentRequest {
    /** Equipment of the CMS carrying the request's tags, in the window [from, to). */
    @POST("cms/equipment/search")
    suspend fun searchEquipment(
        @Header("Authorization") authorization: String,
        @Body request: SearchEquipmentRequest
    ): Response<EquipmentCategories>
}
