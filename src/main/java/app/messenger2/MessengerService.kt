/*
 * Wraps a messenger REST client for conversations, messages, unread counts, resource links and
 * file uploads. Construction runs init, which gets or creates the shared client for the messenger
 * URL and configures it. Each method then takes that client through newAuthorizedApi, sends one
 * request with execute(), which blocks the calling thread until the response arrives, and converts
 * the Retrofit response. Any exception is logged and returned as an error ApiResponse, so these
 * methods report failure through their return value rather than by throwing. accountId comes from
 * the ApiClientFactory base class.
 */
package app.messenger2

import android.content.Context
import android.util.Log
import app.api4.ApiClient as MessengerApiClient
import app.livedata.util.ApiClientFactory
import app.livedata.util.toApiResponse
import app.livedata.util.withScheme
import app.prefs.formatDate
import app.resource.ApiErrorResponse
import app.resource.ApiResponse
import app.resource.ApiSuccessResponse
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import okhttp3.RequestBody
import java.util.Date
import java.util.Locale

class MessengerService(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    init {
        // The base URL comes from a string resource and passes through withScheme before
        // getOrCreate. configureClient then applies this factory's setup to the shared client.
        val apiClient = MessengerApiClient.getOrCreate(context.getString(R.string.messenger_url).withScheme())
        configureClient(apiClient)
    }

    private fun newAuthorizedApi(): MessengerApiClient {
        // This relies on init having created the client. A null instance throws here, but every
        // caller calls this inside its try, so that becomes an error response.
        // The account's token is the bearer; with none, authorization is an empty string rather
        // than skipped.
        return MessengerApiClient.instance!!.applyAccountName()
    }

    fun getMessagesBetween(
        conversationId: String,
        afterDate: Date?,
        beforeDate: Date?,
        from: Int,
        to: Int,
    ): ApiResponse<GetMessages> {
        return try {
            // Both bounds are formatted in UTC with the pattern shown, so 14:30 local time at
            // UTC+2 becomes "… 12:30:00". A null bound stays null and is passed as such.
            val formatAfter = afterDate?.formatDate("yyyy-MM-dd HH:mm:ss", "UTC", Locale.getDefault())
            val formatBefore = beforeDate?.formatDate("yyyy-MM-dd HH:mm:ss", "UTC", Locale.getDefault())
            val retrofitResponse =
                newAuthorizedApi().messagesRequest.getMessagesBetween(conversationId, formatAfter, formatBefore, from, to).execute()
            retrofitResponse.toApiResponse()
        } catch (exception: Exception) {
            // Every method logs under the same tag with the full stack trace before converting the
            // exception.
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }

    fun getUnreadMessages(channel: String, facilityId: String?): ApiResponse<List<UnreadMessage>> {
        return try {
            val retrofitResponse = newAuthorizedApi().messagesRequest.getUnreadMessages(channel, facilityId).execute()
            retrofitResponse.toApiResponse()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }

    fun getResourceUrls(conversationId: String, resourceName: String): ApiResponse<List<String>> {
        return try {
            val retrofitResponse = newAuthorizedApi().messagesRequest.getResourceUrls(conversationId, resourceName).execute()
            retrofitResponse.toApiResponse()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }

    fun uploadFilePart(url: String, filePart: RequestBody): ApiResponse<Unit> {
        return try {
            val api = newAuthorizedApi()
            // the upload is sent without the Authorization header
            api.removeHeader("Authorization")
            val retrofitResponse = api.messagesRequest.uploadFilePart(url, filePart).execute()
            // Only the HTTP status decides the result here. Any response body is dropped, and a
            // failed status yields a bare ApiErrorResponse instead of going through toApiResponse.
            if (retrofitResponse.isSuccessful) {
                ApiSuccessResponse(Unit)
            } else {
                ApiErrorResponse()
            }
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }

    fun createConversation(
        channel: String,
        facilityId: String,
        name: String,
        surname: String,
        extData: Map<String, String> = mutableMapOf(),
        receiverId: List<String> = mutableListOf()
    ): ApiResponse<List<Conversation>> {
        return try {
            // Without an account id, an empty string is sent as mainUserId.
            val id = accountId ?: ""
            val newConversation = NewConversation().apply {
                this.facilityId = facilityId
                this.channel = channel
                // The keyword is surname, then a space, then name: surname "Ruiz" and name "Ana"
                // give "Ruiz Ana".
                searchKeywords = mutableListOf(surname + " " + name)
                // The caller's map is copied, so it stays unchanged, and mainUserId overwrites any
                // entry the caller passed under that key.
                this.extData = extData.toMutableMap().apply {
                    this["mainUserId"] = id
                }
                // Receivers are sent as given. The default is an empty list.
                users = receiverId
            }

            val retrofitResponse = newAuthorizedApi().conversationsRequest.createGroupConversation(newConversation).execute()
            retrofitResponse.toApiResponse()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }

    fun getConversation(conversationId: String): ApiResponse<Conversation> {
        return try {
            val retrofitResponse = newAuthorizedApi().conversationsRequest.getConversationById(conversationId).execute()
            retrofitResponse.toApiResponse()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }

    fun getConversations(channel: String, facilityId: String?, chainId: String?): ApiResponse<List<Conversation>> {
        return try {
            val id = accountId ?: ""
            // A missing account id is sent as an empty user id, not left out.
            val retrofitResponse = newAuthorizedApi().conversationsRequest.getConversationsByUserId(channel, id, facilityId, chainId).execute()
            retrofitResponse.toApiResponse()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }

    fun getMessagesPage(conversationId: String, from: Int, to: Int): ApiResponse<GetMessages> {
        return try {
            // Unlike getMessagesBetween, this pages by from and to alone, with no date bounds.
            val retrofitResponse = newAuthorizedApi().messagesRequest.getMessagesPage(conversationId, from, to).execute()
            retrofitResponse.toApiResponse()
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResponse.fromThrowable(exception)
        }
    }
}
