/*
 * Wraps two API clients to check QR code facility access, fetch facility access codes and request
 * one-time tokens, returning each result as an ApiResponse. At construction it builds a service
 * client and an end-user client from base URL string resources and passes each to configureClient.
 * Before each request, a private getter fetches the client through getInstance and sets
 * authorization from the account name. Each public call catches exceptions, logs them and returns
 * an error response instead of throwing.
 */
package api

import android.content.Context
import android.util.Log

import app.R
import app.api2.EndUserClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponse
import app.livedata.util.withScheme
import app.qrcode.ServiceClient
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse

import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeBody
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResultType
import com.solnotor.mywellness.sdk.android.apis.client.core.model.OneTimeTokenDto

import org.json.JSONObject

class ApiService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    init {
        val serviceApiClient = ServiceClient.getOrCreate(context.getString(R.string.service_api_base_url).withScheme())
        configureClient(serviceApiClient)
        val endUserApiClient = EndUserClient.getOrCreate(context.getString(R.string.end_user_api_base_url).withScheme())
        configureClient(endUserApiClient)
    }

    // region Client Shortcuts (Accessors)
    private val createApiClient: ServiceClient
        get() {
            val client = ServiceClient.getInstance()
            // A missing account name is sent as an empty authorization value; if getInstance
            // returns null, the !! throws and the caller's catch turns that into an error
            // response.
            client!!.setAuthorization(getAccountName() ?: "")
            return client
        }

    private val createTokenClient: EndUserClient
        get() {
            val client = EndUserClient.getInstance()
            client!!.setAuthorization(getAccountName() ?: "")
            return client
        }

    // endregion

    // region Qr Code
    suspend fun checkQrCodeFacilityAccess(
        qrCode: String,
        deviceId: String,
        userFacilityIdList: List<String>,
    ): ApiResponse<Pair<QrCodeAccessCodeResultType, QrCodeAccessCodeResponse?>> = try {
        // Facility ids are sent as one comma-joined string, so ["a","b"] becomes "a,b".
        val accessCodeResponse = createApiClient.qrCodeApi
            .checkAccess(userFacilityIdList.joinToString(","), QrCodeAccessCodeBody(qrCode, deviceId))
        // Only 200 and 403 are classified; any other status, such as 500, yields a success
        // response holding unknown and null, so callers must check the result type, not just the
        // wrapper.
        if (accessCodeResponse.code() == 200) {
            ApiSuccessResponse(
                Pair(
                    QrCodeAccessCodeResultType.accessAllowed,
                    accessCodeResponse.body()!!,
                ),
            )
        } else if (accessCodeResponse.code() == 403) {
            // The 403 body is parsed as JSON for message and pictureUrl; non-string values become
            // null, while a missing key or invalid JSON throws and ends in the error response
            // below.
            val rawError = (accessCodeResponse.errorBody()?.string())?.let {
                val message = JSONObject(it).get("message") as? String
                val pictureUrl = JSONObject(it).get("pictureUrl") as? String
                QrCodeAccessCodeResponse(null, message, pictureUrl)
            }
            // Without a readable error body the result cannot be classified
            if (rawError != null) {
                ApiSuccessResponse(Pair(QrCodeAccessCodeResultType.accessDenied, rawError))
            } else {
                ApiSuccessResponse(Pair(QrCodeAccessCodeResultType.unknown, null))
            }
        } else {
            ApiSuccessResponse(
                Pair(QrCodeAccessCodeResultType.unknown, null),
            )
        }
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResponse.Companion.error(e)
    }

    suspend fun getFacilityAccessCode(facilityId: String): ApiResponse<AccessCodeResponse> = try {
        val response = createApiClient.thirdPartyQrCodeApi.getFacilityAccessCode(facilityId)
        toApiResponse<AccessCodeResponse>(response)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResponse.Companion.error(e)
    }

    /**
     * Uses the end-user client, so this request goes to the end-user base URL rather than the
     * service one.
     */
    suspend fun getOneTimeToken(type: String): ApiResponse<OneTimeTokenDto> = try {
        toApiResponse(createTokenClient.newApi.getOneTimeToken(type))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResponse.Companion.error(e)
    }
// endregion
}
