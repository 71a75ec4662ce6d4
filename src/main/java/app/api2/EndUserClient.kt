package app.api2

import app.network.ApiClient
import app.request.EndUserRawApi
import app.request.EndUserRequestNew
import app.request.EndUserRequestRaw

/**
 * A singleton HTTP client for interacting with the EndUser API.
 *
 * This class extends `ApiClient` and provides two API interfaces:
 * - `rawApi` - Wraps the raw request interface.
 * - `newApi` - The new request interface.
 *
 * @constructor Creates an instance of `EndUserClient` with the given base URL.
 * @param url The base URL for the EndUser API.
 */
class EndUserClient private constructor(url: String) : ApiClient(url) {
    val rawApi: EndUserRawApi
    val newApi: EndUserRequestNew

    init {
        // The raw service is wrapped in EndUserRawApi; the new interface is exposed as it is
        // returned.
        val rawService = retrofit.create(EndUserRequestRaw::class.java)
        rawApi = EndUserRawApi(rawService)
        newApi = retrofit.create(EndUserRequestNew::class.java)
    }

    /**
     * A singleton factory for managing the shared instance of `EndUserClient`.
     */
    companion object EndUserClientFactory {

        /**
         * Volatile so the unlocked first read in getOrCreate sees an instance set by another
         * thread.
         */
        @Volatile
        private var instance: EndUserClient? = null

        fun getInstance() = instance
        /**
         * Passing null makes the next getOrCreate build a new client, possibly with a different
         * url.
         */
        fun setInstance(newInstance: EndUserClient?) {
            instance = newInstance
        }

        /**
         * Retrieves an existing instance of `EndUserClient` or creates a new one if none exists.
         *
         * This method uses the Double-Checked Locking pattern to ensure thread-safe singleton behavior.
         *
         * @param url The base URL for the EndUser API.
         * @return The singleton instance of `EndUserClient`.
         */
        fun getOrCreate(url: String): EndUserClient = getInstance() ?: synchronized(this) {
            // Read again under the lock so threads racing past the first check create only one
            // client; once an instance exists, url is ignored.
            getInstance() ?: EndUserClient(url).also { setInstance(it) }
        }
    }
}
