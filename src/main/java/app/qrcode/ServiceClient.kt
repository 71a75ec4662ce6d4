/*
 * Keeps one process-wide ApiClient that hands out Retrofit services for the QR code APIs; each
 * property read calls retrofit.create again.
 */
package app.qrcode

import app.network.ApiClient
import app.qrcode.service.QrCodeApi
import app.qrcode.service.ThirdPartyQrCodeApi

@Suppress("MemberVisibilityCanBePrivate")
class ServiceClient private constructor(url: String): ApiClient(url) {
    val qrCodeApi: QrCodeApi
        get() = retrofit.create(QrCodeApi::class.java)
    val thirdPartyQrCodeApi: ThirdPartyQrCodeApi
        get() = retrofit.create(ThirdPartyQrCodeApi::class.java)

    companion object {
        @Volatile
        private var instance: ServiceClient? = null

        fun getInstance(): ServiceClient? = instance

        // Double-checked locking on the volatile field creates at most one instance; the url
        // counts only on the first call, and getInstance stays null until then.
        fun getOrCreate(url: String): ServiceClient {
            return instance
                ?: synchronized(this) {
                    instance ?: ServiceClient(url).also { instance = it }
                }
        }
    }
}
