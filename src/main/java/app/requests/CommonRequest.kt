package app.requests

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.FtpRequired
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The workout server's common calls (Retrofit interface, workout_base_url): whether a class type
 * needs the user's FTP (a Smart FTP class) at a facility.
 */
interface CommonRequest {

    @GET("common/smartftp/required")
    suspend fun isSmartFtpClass(
        @Query("eventTypeId") eventTypeId: String,
        @Query("facilityId") facilityId: String
    ): Response<FtpRequired>
}
