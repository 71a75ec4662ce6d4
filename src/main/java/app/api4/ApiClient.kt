/*
 * Keeps one process-wide client, built on the first getOrCreate with double-checked locking, and
 * hands out Retrofit service proxies; each property read creates a new proxy.
 */
package app.api4

import app.messenger.MessagesRequest
import app.messenger.MessengerApi
import app.network.ApiClient as NetworkApiClient

class ApiClient private constructor(url: String) : NetworkApiClient(url) {

    val conversationsRequest: MessengerApi
        get() = retrofit.create(MessengerApi::class.java)

    val messagesRequest: MessagesRequest
        get() = retrofit.create(MessagesRequest::class.java)

    companion object {
        @Volatile
        var instance: ApiClient? = null

        // Once a client exists, later calls return it and their url is ignored.
        fun getOrCreate(url: String): ApiClient =
            instance ?: synchronized(this) {
                instance ?: ApiClient(url).also { instance = it }
            }
    }
}
