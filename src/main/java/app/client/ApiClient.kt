/*
 * Creates Retrofit proxies for the workout, biometric and common endpoints from the inherited
 * retrofit instance, and keeps one shared client in the companion. getOrCreate uses double-checked
 * locking so that concurrent first callers build at most one client.
 */
package app.client

import app.network.ApiClient as BaseApiClient
import app.requests.BiometricRequest
import app.requests.CommonRequest
import app.requests.WorkoutRequest
import kotlin.jvm.Volatile

class ApiClient(url: String) : BaseApiClient(url) {
    private val workoutRequest: WorkoutRequest
    private val biometricRequest: BiometricRequest

    val commonRequest: CommonRequest



    /**
     * Runs after the base constructor, so retrofit comes from the base class; of the three
     * proxies, only commonRequest is visible outside this class.
     */
    init {
        workoutRequest = this.retrofit.create(
            WorkoutRequest::class.java
        )
        biometricRequest = this.retrofit.create(
            BiometricRequest::class.java
        )
        commonRequest = this.retrofit.create(
            CommonRequest::class.java
        )
    }

    companion object ApiClientCompanion {
        @Volatile
        private var instance: ApiClient? = null



        fun peekInstance(): ApiClient? {
            return instance
        }

        /**
         * The url matters only on the first successful call; after that, the stored client is
         * returned whatever url is passed.
         */
        fun getOrCreate(url: String): ApiClient? {
            var apiClient: ApiClient? = peekInstance()
            if (apiClient == null) {
                synchronized(this) {
                    apiClient = peekInstance()
                    if (apiClient == null) {
                        apiClient = ApiClient(url)
                        storeInstance(apiClient!!)
                    }
                }
            }
            return apiClient
        }

        /**
         * Overwrites the shared instance without taking the lock, so it can replace a client that
         * getOrCreate has already handed out.
         */
        fun storeInstance(apiClient: ApiClient) {
            instance = apiClient
        }
    }
}
