package app.survey

import android.content.Context
import android.util.Log
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponseFromBase
import app.livedata.util.withScheme
import app.network.ApiClient
import app.resource.ApiResponse
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.assessment.PrescribedSurvey

/**
 * Asks the end-user API (end_user_api_base_url) for the survey that a facility prescribes to the
 * signed-in user. Returns an ApiResponse and logs the exception instead of throwing it.
 */
class SurveyService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    init {
        SurveyClient.getOrCreate(context.getString(R.string.end_user_api_base_url).withScheme()).also(::configureClient)
    }

    fun hasPrescribedSurvey(facilityId: String): ApiResponse<PrescribedSurvey> = try {
        toApiResponseFromBase(SurveyClient.instance!!.applyAccountName().surveyApi.hasPrescribedSurvey(facilityId)!!.execute())
    } catch (exception: Exception) {
        Log.e("CatchApiResponse", exception.message.toString(), exception)
        ApiResponse.fromThrowable(exception)
    }

    /** The survey API's client, one shared instance. */
    class SurveyClient private constructor(url: String) : ApiClient(url) {

        val surveyApi: SurveyApi = retrofit.create(SurveyApi::class.java)

        companion object {
            @Volatile
            var instance: SurveyClient? = null

            /** Once an instance exists, it is returned whatever url is given. */
            fun getOrCreate(url: String): SurveyClient =
                instance ?: synchronized(this) {
                    instance ?: SurveyClient(url).also { instance = it }
                }
        }
    }
}
