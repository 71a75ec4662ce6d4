/*
 * Holds the notification setting keys, email and push, in two public static lists that static
 * initializers fill in textual order when the class is first used. The email list holds six keys
 * and the push list five. The lists are shared and mutable, so a change made through one reference
 * is seen by every caller.
 */
package notifications2;

import java.util.ArrayList;

/**
 * Notification keys
 */
public class NotificationKeys {

    // Notifications email
    public static ArrayList<String> emailNotificationKeys;


    public static ArrayList<String> pushNotificationKeys;


    static
    {
        emailNotificationKeys = new ArrayList<String>();
        emailNotificationKeys.add("mwc_emailnotification_challenges");
        emailNotificationKeys.add("mwc_emailnotification_classes");
        emailNotificationKeys.add("mwc_emailnotification_personalrecord");
        emailNotificationKeys.add("mwc_emailnotification_coaches");
        emailNotificationKeys.add("mwc_emailnotification_appointment");
        emailNotificationKeys.add("mwc_weekly_notification_email");
    }

    static {
        pushNotificationKeys = new ArrayList<String>();
        pushNotificationKeys.add("mwc_pushnotification_challenges");
        pushNotificationKeys.add("mwc_pushnotification_classes");
        pushNotificationKeys.add("mwc_pushnotification_coaches");
        pushNotificationKeys.add("mwc_pushnotification_personalrecord");
        pushNotificationKeys.add("mwc_pushnotification_appointment");
    }

}
