package app.qrcode.service

import com.solnotor.mywellness.sdk.android.apis.client.api.model.AccessCodeResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The access code a facility's third-party entrance system reads: its content, expiry and size.
 */
interface ThirdPartyQrCodeApi {
    @GET("v1/facilities/{facilityId}/accesscode")
    suspend fun getFacilityAccessCode(@Path("facilityId") facilityId: String): Response<AccessCodeResponse>
}
