/*
 * Wraps the Notification.Action.Builder constructor so callers get a builder from an icon, a title
 * and a PendingIntent.
 */
package platform.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Icon;

public final class NotificationActionFactory {
    public static Notification.Action.Builder createActionBuilder(Icon icon, CharSequence title, PendingIntent intent) {
        return new Notification.Action.Builder(icon, title, intent);
    }
}
