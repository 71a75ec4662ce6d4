package app.training.service

import app.network.ApiClient
import app.requests.CommonRequest

/**
 * The URL is passed to ApiClient, and workoutApi is created from the inherited retrofit when the
 * client is built.
 */
class WorkoutApiClient(url: String) : ApiClient(url) {

    val workoutApi: WorkoutApi = retrofit.create(WorkoutApi::class.java)

    val commonRequest: CommonRequest = retrofit.create(CommonRequest::class.java)

    companion object {
        @Volatile
        private var instance: WorkoutApiClient? = null

        fun getInstance(): WorkoutApiClient? {
            return instance
        }

        fun setInstance(client: WorkoutApiClient?) {
            instance = client
        }

        // The url is used only when no client is stored yet.
        fun getOrCreate(url: String): WorkoutApiClient {
            return instance ?: synchronized(this) {
                instance ?: WorkoutApiClient(url).also { setInstance(it) }
            }
        }
    }
}
