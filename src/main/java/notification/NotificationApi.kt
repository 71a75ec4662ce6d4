/*
 * Client for the notification service. It is built on ApiClientFactory, and its constructor binds
 * the shared NotificationClient to the social service address. Each of the four calls takes the
 * shared instance, applies the account name, runs one request, and unwraps its body. Any exception
 * on that path is logged and returned as ApiResponse.error rather than thrown, so callers read
 * success or failure from the result.
 */
package notification

import android.content.Context
import android.util.Log
import app.livedata.util.ApiClientFactory
import app.livedata.util.withScheme
import app.resource.ApiResponse
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import notify.api.NotificationClient

class NotificationApi(context: Context, config: ApiClientFactory.AppConfig) : ApiClientFactory(context, config) {

    /**
     * Creates or reuses the shared client for the social service address. The instance reads
     * below depend on this having run.
     */
    init {
        val endPoint = context.getString(R.string.social_service_address)
        // The !! runs outside any try, so a null client from getOrCreate makes the constructor
        // itself throw.
        configureClient(NotificationClient.getOrCreate(endPoint.withScheme())!!)
    }

    /**
     * The account's token is set on the shared client before each request. A null instance throws
     * NullPointerException inside the try and comes back as an error response.
     */
    fun deleteNotifications(notifications: NotificationList): ApiResponse<BaseResponse<NotificationDeletedList>> {
        return try {
            // The account is applied again on every call, so a request always uses the account set
            // at the time it runs.
            val client = withAccountName(NotificationClient.instance!!)
            // execute() runs the request synchronously on the calling thread. A missing body makes
            // body()!! throw, and the catch below turns that into an error result.
            ApiResponse.success(client.notificationApi().deleteNotifications(notifications).execute().body()!!)
        } catch (e: Exception) {
            // e.message can be null, and toString() then logs the text "null". The exception
            // itself is still passed along for the stack trace.
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.error(e)
        }
    }

    /**
     * Fetches the notification list, using the same call and error path as deleteNotifications.
     */
    fun getNotifications(): ApiResponse<BaseResponse<List<Notification>>> {
        return try {
            val client = withAccountName(NotificationClient.instance!!)
            ApiResponse.success(client.notificationApi().getNotifications().execute().body()!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.error(e)
        }
    }

    /**
     * Asks for the unread notifications, using the same call and error path.
     */
    fun getUnread(): ApiResponse<BaseResponse<NotificationUnread>> {
        return try {
            val client = withAccountName(NotificationClient.instance!!)
            ApiResponse.success(client.notificationApi().getUnreadNotifications().execute().body()!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.error(e)
        }
    }

    /**
     * Sends the given notifications as an update and returns the updated list, using the same call
     * and error path.
     */
    fun updateNotifications(notifications: NotificationList): ApiResponse<BaseResponse<NotificationUpdatedList>> {
        return try {
            val client = withAccountName(NotificationClient.instance!!)
            ApiResponse.success(client.notificationApi().updateNotifications(notifications).execute().body()!!)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResponse.error(e)
        }
    }
}
