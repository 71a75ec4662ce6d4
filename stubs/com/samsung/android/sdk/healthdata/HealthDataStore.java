// Stand-in for the Samsung Health data SDK (Samsung-distributed, not on Maven Central): a plain
// local platform that lets the app's code run. It connects only where the Samsung Health app is
// installed and keeps its records in memory.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.content.pm.PackageManager;

public class HealthDataStore {
    static final String PLATFORM_PACKAGE = "com.sec.android.app.shealth";

    public interface ConnectionListener {
        void onConnected();
        void onConnectionFailed(HealthConnectionErrorResult error);
        void onDisconnected();
    }

    private final Context context;
    private final ConnectionListener listener;
    private boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Connects when the Samsung Health app is installed, else reports PLATFORM_NOT_INSTALLED. */
    public void connectService() {
        try {
            context.getPackageManager().getPackageInfo(PLATFORM_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onConnectionFailed(new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED));
            return;
        }
        connected = true;
        listener.onConnected();
    }

    public void disconnectService() {
        if (connected) {
            connected = false;
            listener.onDisconnected();
        }
    }

    boolean isConnected() { return connected; }
}
