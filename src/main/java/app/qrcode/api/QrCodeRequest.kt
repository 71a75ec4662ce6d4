/*
 * Declares a Retrofit endpoint that sends the scanned code as the qr query parameter.
 */
package app.qrcode.api

import com.solnotor.mywellness.sdk.android.apis.client.training.model.QrCodeResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * This interface defines a QrCode api.
 */
interface QrCodeRequest {
    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/qrcode/")
    suspend fun requestQrCode(@Query("qr") qrCode: String): Response<BaseResponse<QrCodeResponse>>
}
