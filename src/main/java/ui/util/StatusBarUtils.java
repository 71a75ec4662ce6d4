package ui.util;

import android.app.Activity;

/**
 * Status bar helpers for activities.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * The status bar colour the activity's theme gives its window.
     */
    public static int getStatusBarColor(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }
}
