/*
 * A Gson-mapped record of a finished workout. It is filled through setters, and only its id and
 * timestamp can be read back. Each SerializedName matches its field's own name.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.models;

import com.google.gson.annotations.SerializedName;

/**
 * A workout marked as done that waits to be sent to the server: which workout, and when (ms).
 */
public class DisplayWorkoutDone {

    @SerializedName("workoutId")
    private String workoutId;

    /**
     * Primitive, so it is 0 when the JSON lacks it; the class comment gives it in milliseconds.
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * The three values and active are boxed, so they stay null until set, and a default Gson
     * leaves null fields out of the JSON it writes.
     */
    @SerializedName("minValue")
    private Integer minValue;

    @SerializedName("averageValue")
    private Integer averageValue;

    @SerializedName("maxValue")
    private Integer maxValue;

    @SerializedName("active")
    private Boolean active;

    public String getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    public void setAverageValue(Integer averageValue) {
        this.averageValue = averageValue;
    }

    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }
}
