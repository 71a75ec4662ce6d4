/*
 * Gson-filled result of a workout sync, holding a sync timestamp, a list of string ids under
 * "removedIds" and a list of display workouts. Each getter hands back its field directly, so a key
 * missing from the JSON comes back as null rather than an empty list.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * The workouts changed since the last synchronisation.
 */
public class WorkoutSyncResponse {

    @SerializedName("lastSync")
    private Date lastSync;

    @SerializedName("removedIds")
    private List<String> removedIds;

    @SerializedName("workouts")
    private List<DisplayWorkout> workouts;

    public Date getLastSync() {
        return lastSync;
    }

    public List<String> getRemovedIds() {
        return removedIds;
    }

    public List<DisplayWorkout> getWorkouts() {
        return workouts;
    }
}
