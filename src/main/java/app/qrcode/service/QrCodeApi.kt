package app.qrcode.service

import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeBody
import com.solnotor.mywellness.sdk.android.apis.client.api.model.QrCodeAccessCodeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Checks a scanned access QR code against the user's facilities: 200 lets the user in, 403 carries
 * the refusal's message and picture in the error body.
 */
interface QrCodeApi {
    @POST("v1/qrcode/access")
    suspend fun checkAccess(
        @Query("facilityIds") facilityIds: String,
        @Body body: QrCodeAccessCodeBody,
    ): Response<QrCodeAccessCodeResponse>
}
