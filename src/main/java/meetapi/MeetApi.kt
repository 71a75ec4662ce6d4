package meetapi

import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeesResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfoResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinRequest
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.MediaRegion
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.UnJoinResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The meet API's calls (Retrofit interface), exposed by MeetApiClient.rawService: the meeting of a
 * live class, its phase, its attendees, joining and leaving it and the media region to join from.
 * The id in each path is the meeting's (live class's) id.
 */
interface MeetApi {

    @GET("meet/meetings/{id}")
    suspend fun getMeeting(@Path("id") id: String?): Response<BaseResponse<Meeting?>>

    @GET("meet/meetings/{id}/status")
    suspend fun getStatus(@Path("id") id: String?): Response<BaseResponse<Status?>>

    @GET("meet/meetings/{id}/attendees")
    suspend fun getAttendees(@Path("id") id: String?): Response<BaseResponse<AttendeesResponse?>>

    @POST("meet/meetings/{id}/join")
    suspend fun joinMeeting(@Path("id") JoinId: String?, @Body body: JoinRequest): Response<BaseResponse<JoinInfoResponse?>>

    @POST("meet/meetings/{id}/unjoin")
    suspend fun unJoin(@Path("id") UnJoinId: String?, @Body body: Any): Response<BaseResponse<UnJoinResponse?>?>

    @GET("meet/mediaregion")
    suspend fun getMediaRegion(): Response<MediaRegion?>
}
