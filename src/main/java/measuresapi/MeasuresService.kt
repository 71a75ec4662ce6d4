package measuresapi

import android.content.Context
import android.util.Log
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponseFromBase
import app.livedata.util.withScheme
import app.prefs.formatDate
import app.resource.ApiResponse
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Call
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The signed-in user's measures on the training server: moves per day, their movergy trend, the
 * latest days and the training frequency. Every call returns an ApiResponse and logs the exception
 * instead of throwing it.
 */
class MeasuresService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    init {
        MeasuresApiClient.getOrCreate(context.getString(R.string.trainings_url).withScheme()).also(::configureClient)
    }

    private fun newAuthorizedApi(): MeasuresApi = MeasuresApiClient.instance!!.applyAccountName().rawService

    /** The moves of each day from..to (device's days, both included), oldest first. */
    fun getDays(from: Date, to: Date): ApiResponse<DaysResponse> = call { it.getDays(from.day(), to.day()) }

    /** The movergy trend of each day from..to, oldest first. */
    fun getMovergyTrend(from: Date, to: Date): ApiResponse<MovergyTrendResponse> = call { it.getMovergyTrend(from.day(), to.day()) }

    /** The moves of the latest days, today first. */
    fun getLatestDays(): ApiResponse<DaysResponse> = call { it.getLatestDays() }

    /** How many of the recent days the user trained on. */
    fun getFrequency(): ApiResponse<Int> = call { it.getFrequency() }

    private fun <T> call(request: (MeasuresApi) -> Call<BaseResponse<T>>): ApiResponse<T> = try {
        toApiResponseFromBase(request(newAuthorizedApi()).execute())
    } catch (exception: Exception) {
        Log.e("CatchApiResponse", exception.message.toString(), exception)
        ApiResponse.fromThrowable(exception)
    }

    private fun Date.day(): String = formatDate("yyyyMMdd", TimeZone.getDefault().id, Locale.US)
}
