/*
 * Holds one process-wide AuthApiClient and exposes its account service. getOrCreate builds the
 * client from the first URL only; later calls return the stored client whatever URL they pass.
 */
package auth

import app.account.remote.AccountApi
import app.network.ApiClient

class AuthApiClient(url: String) : ApiClient(url) {

    /**
     * Built once per client from the retrofit instance it inherits from ApiClient.
     */
    val authService: AccountApi = retrofit.create(AccountApi::class.java)

    companion object {
        @Volatile
        private var instance: AuthApiClient? = null

        fun getInstance(): AuthApiClient? {
            return instance
        }

        fun setInstance(client: AuthApiClient?) {
            instance = client
        }

        fun getOrCreate(url: String): AuthApiClient {

            var instance: AuthApiClient? = getInstance()

            if (instance == null) {
                synchronized(this) {
                    // Reading the field again under the lock keeps a client that another thread
                    // stored first, so only one is kept.
                    instance = getInstance() ?: AuthApiClient(url)
                    setInstance(instance)
                }
            }

            return instance!!
        }
    }


}
