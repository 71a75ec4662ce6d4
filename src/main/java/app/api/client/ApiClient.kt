/*
 * Holds Retrofit service proxies built from the base client's retrofit instance. getOrCreate
 * builds one shared instance under a lock, and all five proxies are created once in init. Only
 * qrCodeRequest is reachable from outside.
 */
package app.api.client

import app.network.ApiClient as BaseApiClient
import app.qrcode.api.CardiologRequest
import app.qrcode.api.LibraryRequest
import app.qrcode.api.LogbookRequest
import app.qrcode.api.QrCodeRequest
import app.qrcode.api.UserRequest

class ApiClient private constructor(url: String) :
    BaseApiClient(url) {

    private val userRequest: UserRequest
    private val logbookRequest: LogbookRequest
    private val cardiologRequest: CardiologRequest
    private val libraryRequest: LibraryRequest

    val qrCodeRequest: QrCodeRequest

    init {
        userRequest = retrofit.create(UserRequest::class.java)
        logbookRequest = retrofit.create(LogbookRequest::class.java)
        cardiologRequest = retrofit.create(CardiologRequest::class.java)
        libraryRequest = retrofit.create(LibraryRequest::class.java)
        qrCodeRequest = retrofit.create(QrCodeRequest::class.java)
    }

    companion object {

        /**
         * The write is seen by the unlocked first read in getOrCreate.
         */
        @Volatile
        var instance: ApiClient? = null

        /**
         * Only the first call's url is used, and later calls get that instance whatever url they
         * pass.
         */
        fun getOrCreate(url: String): ApiClient {
            return instance ?: synchronized(this) {
                instance ?: ApiClient(url).also { instance = it }
            }
        }
    }
}
