/*
 * Each getter and setter reads or writes a single key of one private preferences file, through one
 * instance per application context. A key that was never set reads as 0, null or an empty list.
 * HeartRateTask derives a sample's active time from the start time and the summed paused time. For
 * example, start 1,000,000 ms, paused 60,000 ms and now 1,600,000 ms give a point with elapsed
 * time 540,000 ms.
 */
package com.solnotor.sdk.btleheartrate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The heart-rate session being tracked: start time, the time of the last pause (0 while running),
 * the paused time summed so far, its state (0 stopped, 1 running, 2 paused), title and the heart
 * rate points recorded so far. Kept in shared preferences, so a session survives the process.
 */
public class TrackingSession {

    private static final String PREFS = "com.solnotor.sdk.btleheartrate.TrackingSession";
    private static final String START_TIME = "start_time";
    private static final String LAST_TIME = "last_time";
    private static final String ELAPSED_TIME = "elapsed_time";
    private static final String STATE = "state";
    private static final String TITLE = "title";
    private static final String PATH_POINTS = "path_points";

    private static TrackingSession instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create();

    private TrackingSession(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TrackingSession getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is replaced only when none exists or the application context differs from
        // the one held.
        if (instance == null || instance.context != app) {
            instance = new TrackingSession(app);
        }
        return instance;
    }

    public synchronized long getStartTime() {
        return prefs.getLong(START_TIME, 0);
    }

    public synchronized void setStartTime(long startTime) {
        prefs.edit().putLong(START_TIME, startTime).apply();
    }

    public synchronized long getLastTime() {
        return prefs.getLong(LAST_TIME, 0);
    }

    public synchronized void setLastTime(long lastTime) {
        prefs.edit().putLong(LAST_TIME, lastTime).apply();
    }

    public synchronized long getElapsedTime() {
        return prefs.getLong(ELAPSED_TIME, 0);
    }

    public synchronized void setElapsedTime(long elapsedTime) {
        prefs.edit().putLong(ELAPSED_TIME, elapsedTime).apply();
    }

    public synchronized int getState() {
        return prefs.getInt(STATE, 0);
    }

    public synchronized void setState(int state) {
        prefs.edit().putInt(STATE, state).apply();
    }

    public synchronized String getTitle() {
        return prefs.getString(TITLE, null);
    }

    public synchronized void setTitle(String title) {
        prefs.edit().putString(TITLE, title).apply();
    }

    public synchronized List<BleHeartRatePathPoint> getPathPoints() {
        String json = prefs.getString(PATH_POINTS, null);
        if (json == null) {
            // An empty, mutable list lets addPathPoint append even before any point is stored.
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<BleHeartRatePathPoint>>() {
        }.getType());
    }

    public synchronized void addPathPoint(BleHeartRatePathPoint point) {
        // The whole JSON list is read, extended and rewritten on every add, so each sample costs
        // more as points pile up. Doing it inside one synchronized method keeps two adds on this
        // instance from overwriting each other.
        List<BleHeartRatePathPoint> points = getPathPoints();
        points.add(point);
        prefs.edit().putString(PATH_POINTS, gson.toJson(points)).apply();
    }

    /**
     * Forgets the ongoing session: times, state, title and points.
     */
    public synchronized void clear() {
        // Removes every key of this preferences file, so each getter returns its default
        // afterwards: 0, null or an empty list.
        prefs.edit().clear().apply();
    }
}
