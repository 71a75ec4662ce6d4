package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Helper class for local {@link android.content.Intent} broadcasts.
 */
public class RevertBroadcast {
    /**
     * Sends a local broadcast for the given action with the revert flag set.
     *
     * @param context context used to reach the local broadcaster
     * @param action action for broadcast <code>Intent</code>
     */
    public static void sendRevertBroadcast(Context context, String action) {
        // Receivers tell a revert apart from the plain action by the boolean extra
        // "action_revert".
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent(action).putExtra("action_revert", true));
    }
}
