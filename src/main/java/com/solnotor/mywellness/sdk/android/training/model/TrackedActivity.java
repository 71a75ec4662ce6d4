/*
 * Builds an imported activity record through fluent setters named after its fields, each returning
 * this, for Gson to write under the JSON keys. Calories and distance accept any Number and store
 * it as a Double, with null kept as null. Only moves has a getter.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An activity imported from a health platform.
 */
public class TrackedActivity {

    @SerializedName("id")
    private String id;

    @SerializedName("source")
    private CaloriesTrackerSourceTypes source;

    @SerializedName("sourceType")
    private CaloriesTrackerSourceTypes sourceType;

    @SerializedName("activityType")
    private TrackedActivityType activityType;

    /** When the activity started. */
    @SerializedName("date")
    private Date date;

    /** Seconds. */
    @SerializedName("duration")
    private Integer duration;

    /** Kcal. */
    @SerializedName("calories")
    private Double calories;

    /**
     * A primitive int, so it is 0 when never set or missing from JSON, unlike the boxed steps and
     * duration.
     */
    @SerializedName("moves")
    private int moves;

    @SerializedName("steps")
    private Integer steps;

    /** Metres. */
    @SerializedName("distance")
    private Double distance;

    @SerializedName("mets")
    private Double mets;

    public TrackedActivity id(String id) {
        this.id = id;
        return this;
    }

    public TrackedActivity source(CaloriesTrackerSourceTypes source) {
        this.source = source;
        return this;
    }

    public TrackedActivity sourceType(CaloriesTrackerSourceTypes sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public TrackedActivity activityType(TrackedActivityType activityType) {
        this.activityType = activityType;
        return this;
    }

    public TrackedActivity date(Date date) {
        this.date = date;
        return this;
    }

    public TrackedActivity duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    /** Whole or fractional kcal, as the platform counts them. */
    public TrackedActivity calories(Number calories) {
        // The null check comes first because doubleValue on null would throw; otherwise an Integer
        // 250 is stored as 250.0.
        this.calories = calories == null ? null : calories.doubleValue();
        return this;
    }

    public TrackedActivity moves(int moves) {
        this.moves = moves;
        return this;
    }

    public TrackedActivity steps(Integer steps) {
        this.steps = steps;
        return this;
    }

    /** Whole or fractional metres, as the platform counts them. */
    public TrackedActivity distance(Number distance) {
        // Same conversion as calories: an Integer 1500 becomes 1500.0, and null stays null.
        this.distance = distance == null ? null : distance.doubleValue();
        return this;
    }

    public TrackedActivity mets(Double mets) {
        this.mets = mets;
        return this;
    }

    public int getMoves() {
        return moves;
    }
}
