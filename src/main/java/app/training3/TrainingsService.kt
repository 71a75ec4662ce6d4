/*
 * Wraps a trainings REST client for one operation: joining a facility by scanning an equipment QR
 * code. Construction gets or creates the shared client for the trainings URL and configures it.
 * The suspend method takes that client, sends the code, converts the response, and turns any
 * exception into a logged error response.
 */
package app.training3

import android.content.Context
import android.util.Log
import app.api.client.ApiClient as TrainingsApiClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponse
import app.livedata.util.withScheme
import app.resource.ApiResponse
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse

open class TrainingsService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    init {
        val apiClient = TrainingsApiClient.getOrCreate(context.getString(R.string.trainings_url).withScheme())
        configureClient(apiClient)
    }

    private fun newAuthorizedClient(): TrainingsApiClient {
        // The `!!` throws if no shared client exists. The only caller invokes this inside its try,
        // so that case becomes an error response.
        return TrainingsApiClient.instance!!.applyAccountName()
    }

    suspend fun joinFacilityByEquipmentQrCode(qrCodeValue: String): ApiResponse<BaseResponse<QrCodeResponse>> {
        return try {
            // The scanned value is sent unchanged. Success and failure both come back as an
            // ApiResponse.
            newAuthorizedClient().qrCodeRequest.requestQrCode(qrCodeValue).toApiResponse()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }
}
