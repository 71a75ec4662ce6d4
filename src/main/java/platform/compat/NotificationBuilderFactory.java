/*
 * Creates a Notification.Builder bound to a context and the given notification channel id.
 */
package platform.compat;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilderFactory {
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
