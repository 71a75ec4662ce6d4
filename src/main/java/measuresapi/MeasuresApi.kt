package measuresapi

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The measures calls of the training server (Retrofit interface), exposed by
 * MeasuresApiClient.rawService: the signed-in user's moves per day, their movergy trend, the latest
 * days and the training frequency. Days go as yyyyMMdd, both ends included.
 */
interface MeasuresApi {

    @GET("measures/days")
    fun getDays(@Query("from") from: String, @Query("to") to: String): Call<BaseResponse<DaysResponse>>

    @GET("measures/movergytrend")
    fun getMovergyTrend(@Query("from") from: String, @Query("to") to: String): Call<BaseResponse<MovergyTrendResponse>>

    @GET("measures/days/latest")
    fun getLatestDays(): Call<BaseResponse<DaysResponse>>

    @GET("measures/frequency")
    fun getFrequency(): Call<BaseResponse<Int>>
}
