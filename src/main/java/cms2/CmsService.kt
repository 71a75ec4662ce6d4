/*
 * Fetches equipment data from two remote sources and wraps each outcome in an ApiResponse instead
 * of throwing. getEquipmentCategories sends a tag search, with the account's bearer token, to the
 * WellnessApi set up in init. fetchOnlineEquipments builds a FacilityService on each call over the
 * shared cache and asks it for enabled equipment. Exceptions in either method are logged and
 * returned as ApiResponse.error.
 */
package cms2

import android.content.Context
import android.util.Log
import app.R
import app.account.AccountTokens
import app.api.WellnessApi
import app.livedata.util.ApiClientFactory
import app.livedata.util.SharedCache
import app.livedata.util.toApiResponse
import app.livedata.util.toApiResult
import app.livedata.util.withScheme
import app.resource.ApiResponse
import app.training.FacilityService
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.sdk.android.apis.model.cms.SearchEquipmentRequest
import com.solnotor.mywellness.sdk.android.training.model.OnlineEquipments
import com.solnotor.mywellness.sdk.android.training.service.facility.input.GetOnlineEquipmentsInput

/**
 * Middleware between api calls and data flow.
 */
class CmsService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    /**
     * Init must run before api is read, because it creates the WellnessApi singleton for the
     * https-prefixed CMS base URL that the api getter force-unwraps.
     */
    init {
        configureClient(WellnessApi.getOrCreate(context.getString(R.string.cms_base_url).withScheme()))
        WellnessApi.getInstance()?.setHeader("X-MWAPPS-CHANNELID", "YOUR_CHANNEL_ID")
    }

    private val api: WellnessApi
        get() = WellnessApi.getInstance()!!


    suspend fun getEquipmentCategories(): ApiResponse<EquipmentCategories> {
        // A failure getting the token or calling the endpoint returns an error at once and skips
        // the conversion below.
        val response = try {
            val accessToken = AccountTokens.getToken(context, AccountTokens.getAccount(context))
            val searchEquipmentRequest = SearchEquipmentRequest()
                .apply {
                    tags = mutableListOf("equipmentavailability")
                    to = 50
                }
            api.equipmentRequest.searchEquipment("Bearer $accessToken", searchEquipmentRequest)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }

        // Conversion failures have their own catch, so they also become error responses instead of
        // propagating.
        return try {
            response.toApiResponse(context)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResponse.error(e)
        }
    }

    fun fetchOnlineEquipments(
        facilityId: String,
        facilityUrl: String
    ): ApiResponse<OnlineEquipments> {
        return try {
            val service = FacilityService(
                this.context,
                SharedCache.getInstance(),
                facilityUrl,
                facilityId,
                AccountTokens.getAccount(context)
            )

            val request = GetOnlineEquipmentsInput().apply { setEnabled(true) }
            // The !! turns a null service result into an exception, which the catch below returns
            // as an error response.
            val response = service.getOnlineEquipments(request)!!
            response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.error(e)
        }
    }
}
