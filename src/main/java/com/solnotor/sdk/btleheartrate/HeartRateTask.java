package com.solnotor.sdk.btleheartrate;

import android.content.Context;

import java.util.Date;

/**
 * Records one heart-rate sample of the running session as a path point, with its time and the
 * session's active time (paused time left out) at that moment.
 */
class HeartRateTask implements Runnable {

    private final Context context;
    private final int heartRate;

    HeartRateTask(Context context, int heartRate) {
        this.context = context;
        this.heartRate = heartRate;
    }

    @Override
    public void run() {
        TrackingSession session = TrackingSession.getInstance(context);
        long now = System.currentTimeMillis();
        long elapsed = now - session.getStartTime() - session.getElapsedTime();

        session.addPathPoint(new BleHeartRatePathPoint()
                .setHeartRate(heartRate)
                .setDate(new Date(now))
                .setElapsedTime(elapsed));
    }
}
