package app.notifications2

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import h10.b_2
import j10.f_2
import j10.h_2
import j10.o_2

/**
 * All four calls use the notifications path; they differ in method and, for update and delete, a
 * NotificationList body.
 */
interface NotificationsApi {

    @f_2("notifications")
    fun getNotifications() : b_2<BaseResponse<List<Notification>>>


    @f_2("notifications/unread")
    fun getUnreadNotifications() : b_2<BaseResponse<NotificationUnread>>

    @o_2("notifications")
    fun updateNotifications(
            @j10.a_2 updated: NotificationList
    ) : b_2<BaseResponse<NotificationUpdatedList>>

    /**
     * Uses method "DELETE" with hasBody = true because the list is sent as the request body.
     */
    @h_2(method = "DELETE", path = "notifications", hasBody = true)
    fun deleteNotifications(@j10.a_2 deleted : NotificationList)
            : b_2<BaseResponse<NotificationDeletedList>>

}
