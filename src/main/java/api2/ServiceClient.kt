/*
 * Keeps one shared ServiceClient, built lazily from the URL given to the first getOrCreate call
 * that finds none. Later URLs are ignored while a client is set, and setInstance can replace or
 * clear it.
 */
package api2

import app.network.ApiClient

class ServiceClient private constructor(url: String) : ApiClient(url) {

    companion object {

        @Volatile
        private var instance: ServiceClient? = null

        fun getInstance(): ServiceClient? {
            return instance
        }

        fun setInstance(client: ServiceClient?) {
            instance = client
        }

        fun getOrCreate(url: String): ServiceClient {

            var instance: ServiceClient? = getInstance()

            if (instance == null) {
                synchronized(this) {
                    // Rechecks under the lock so that threads racing past the first null check
                    // build only one client.
                    instance = getInstance()
                    if (instance == null) {
                        instance = ServiceClient(url)
                        setInstance(instance)
                    }
                }
            }

            return instance!!
        }
    }


}
