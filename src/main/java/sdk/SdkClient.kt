package sdk

import app.network.ApiClient
import eventsapi.EventsApi

/**
 * The shared client of the SDK's own REST calls (the IoT events API), built on the api base url.
 */
class SdkClient private constructor(url: String) : ApiClient(url) {

    val eventsApi: EventsApi = retrofit.create(EventsApi::class.java)

    companion object {
        @Volatile
        private var instance: SdkClient? = null

        fun getInstance(): SdkClient? = instance

        fun setInstance(client: SdkClient?) {
            instance = client
        }

        /** Builds a client for [url] and stores it as the shared instance. */
        fun create(url: String): SdkClient = SdkClient(url).also { setInstance(it) }
    }
}
