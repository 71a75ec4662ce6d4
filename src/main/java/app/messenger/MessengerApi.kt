/*
 * Declares Retrofit calls that fetch a user's conversations, create a group conversation, and
 * fetch one conversation by id.
 */
package app.messenger

import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MessengerApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so FacilityId and chainId can be
     * omitted. The leading slash resolves each path from the base URL's host root.
     */
    @GET("/v2/conversations/GetByUserId")
    fun getConversationsByUserId(
        @Query("Channel") channel: String,
        @Query("userId") userId: String,
        @Query("FacilityId") facilityId: String?,
        @Query("chainId") chainId: String?
    ): Call<List<Conversation>>

    @POST("/v2/conversations/CreateGroupConversation")
    fun createGroupConversation(@Body model: NewConversation): Call<List<Conversation>>

    @GET("/v2/conversations/GetById")
    fun getConversationById(@Query("id") id: String): Call<Conversation>
}
