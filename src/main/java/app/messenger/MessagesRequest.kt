package app.messenger

import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The messages of the messenger service: pages of a conversation's messages (newest first), the
 * unread counts, the addresses to upload an attachment to, and the upload itself.
 */
interface MessagesRequest {

    /** Dates are "yyyy-MM-dd HH:mm:ss" in UTC; a null bound is left out. */
    @GET("/v2/messages/GetBetween")
    fun getMessagesBetween(
        @Query("conversationId") conversationId: String,
        @Query("afterDate") afterDate: String?,
        @Query("beforeDate") beforeDate: String?,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): Call<GetMessages>

    @GET("/v2/messages/GetUnread")
    fun getUnreadMessages(@Query("Channel") channel: String, @Query("FacilityId") facilityId: String?): Call<List<UnreadMessage>>

    @GET("/v2/messages/GetResourceUrls")
    fun getResourceUrls(@Query("conversationId") conversationId: String, @Query("resourceName") resourceName: String): Call<List<String>>

    /** Puts the file's bytes at an address getResourceUrls gave. */
    @PUT
    fun uploadFilePart(@Url url: String, @Body filePart: RequestBody): Call<Unit>

    @GET("/v2/messages/GetPage")
    fun getMessagesPage(@Query("conversationId") conversationId: String, @Query("from") from: Int, @Query("to") to: Int): Call<GetMessages>
}
