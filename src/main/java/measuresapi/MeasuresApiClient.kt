package measuresapi

import app.network.ApiClient

/**
 * The measures API's client (trainings_url), one shared instance as MeasuresService builds it.
 */
class MeasuresApiClient private constructor(url: String) : ApiClient(url) {

    val rawService: MeasuresApi = retrofit.create(MeasuresApi::class.java)

    companion object {
        @Volatile
        var instance: MeasuresApiClient? = null

        /**
         * Once an instance exists, it is returned whatever url is given.
         */
        fun getOrCreate(url: String): MeasuresApiClient =
            instance ?: synchronized(this) {
                instance ?: MeasuresApiClient(url).also { instance = it }
            }
    }
}
