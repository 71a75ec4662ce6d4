package com.solnotor.sdk.btleheartrate;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The Android service that owns the heart-rate tracker: each command intent
 * (com.solnotor.mywellness.sdk.android.heartrate.tracker.SCAN, CONNECT_DEV, START, PAUSE, RESUME,
 * STOP, DISCCONNECT, ...) is handed to BleHeartRateService.handleAction on the main thread.
 */
public class HeartRateTrackerService extends Service {

    static final String ACTION_DISCONNECT = "com.solnotor.mywellness.sdk.android.heartrate.tracker.DISCCONNECT";

    private BleHeartRateService tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = new BleHeartRateService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && tracker != null) {
            tracker.handleAction(intent);
            // The disconnect command already released the tracker (destroy()).
            if (ACTION_DISCONNECT.equals(intent.getAction())) {
                tracker = null;
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (tracker != null) {
            tracker.destroy();
            tracker = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
