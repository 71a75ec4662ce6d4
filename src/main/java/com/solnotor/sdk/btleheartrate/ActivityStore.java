/*
 * Stores the activity as Gson JSON and the tracking state as an int in one private preferences
 * file. Every accessor is synchronized on the shared instance.
 */
package com.solnotor.sdk.btleheartrate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Keeps the last recorded heart-rate activity until it is uploaded, and the tracker's state
 * (0 stopped, 1 running, 2 paused). Saving null forgets the stored activity.
 */
public class ActivityStore {

    private static final String PREFS = "com.solnotor.sdk.btleheartrate.ActivityStore";
    private static final String CURRENT_ACTIVITY = "current_activity";
    private static final String TRACKING_STATE = "tracking_state";

    private static ActivityStore instance;

    private final Context context;
    private final SharedPreferences prefs;
    /**
     * An activity is read back with this date pattern, so changing it can make an activity that is
     * already stored unreadable.
     */
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    private ActivityStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ActivityStore getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new instance is built only when none exists or the application context differs from
        // the one held.
        if (instance == null || instance.context != app) {
            instance = new ActivityStore(app);
        }
        return instance;
    }

    public synchronized void save(BleHeartRateActivity activity) {
        if (activity == null) {
            // apply() writes to disk later, but reads in this process see the change at once.
            prefs.edit().remove(CURRENT_ACTIVITY).apply();
        } else {
            prefs.edit().putString(CURRENT_ACTIVITY, gson.toJson(activity)).apply();
        }
    }

    public synchronized BleHeartRateActivity getCurrentActivity() {
        String json = prefs.getString(CURRENT_ACTIVITY, null);
        // Null when nothing is stored.
        return json == null ? null : gson.fromJson(json, BleHeartRateActivity.class);
    }

    public synchronized void setTrackingState(int state) {
        prefs.edit().putInt(TRACKING_STATE, state).apply();
    }

    public synchronized int getTrackingState() {
        // 0 (stopped) when the state was never set.
        return prefs.getInt(TRACKING_STATE, 0);
    }
}
