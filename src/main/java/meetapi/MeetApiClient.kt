package meetapi

import app.network.ApiClient

/**
 * The meet API's client (meet_api_url), one shared instance as MeetService builds it.
 */
class MeetApiClient private constructor(url: String) : ApiClient(url) {

    val rawService: MeetApi = retrofit.create(MeetApi::class.java)

    companion object {
        @Volatile
        var instance: MeetApiClient? = null

        /**
         * Once an instance exists, it is returned whatever url is given.
         */
        fun getOrCreate(url: String): MeetApiClient =
            instance ?: synchronized(this) {
                instance ?: MeetApiClient(url).also { instance = it }
            }
    }
}
