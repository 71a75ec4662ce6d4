/*
 * Declares a Retrofit GET endpoint that requests one race's leaderboard as an ActivityLeaderboard,
 * passing from and to as query parameters.
 */
package leaderboard

import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface LeaderboardApi {

    @GET("/leaderboard/race/{raceId}")
    fun fetchRaceLeaderboard(
        @Path("raceId") raceId: String,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): Call<ActivityLeaderboard>

}
