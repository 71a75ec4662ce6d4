/*
 * A read-only Gson model of the user's activity counters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's activity counters (move, calories, durations, distances, speed, pace, steps).
 */
public class ActivityStatsSource {

    @SerializedName("move")
    private Integer move;

    @SerializedName("activeCalories")
    private Integer activeCalories;

    @SerializedName("trainingDuration")
    private Integer trainingDuration;

    /**
     * A separate key from move; both are read as given, and nothing here derives one from the
     * other.
     */
    @SerializedName("totalMove")
    private Integer totalMove;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("distance")
    private Integer distance;

    /**
     * The only primitive field, so a missing avgSpeed reads as 0.0 and cannot be told from a real
     * zero, while each other counter reads as null.
     */
    @SerializedName("avgSpeed")
    private double avgSpeed;

    @SerializedName("sedentaryDuration")
    private Integer sedentaryDuration;

    @SerializedName("outdoorDistance")
    private Integer outdoorDistance;

    /**
     * A boxed Double, unlike avgSpeed, so a missing pace stays null.
     */
    @SerializedName("pace")
    private Double pace;

    @SerializedName("steps")
    private Integer steps;

    public Integer getMove() {
        return move;
    }

    public Integer getActiveCalories() {
        return activeCalories;
    }

    public Integer getTrainingDuration() {
        return trainingDuration;
    }

    public Integer getTotalMove() {
        return totalMove;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getDistance() {
        return distance;
    }

    public double getAvgSpeed() {
        return avgSpeed;
    }

    public Integer getSedentaryDuration() {
        return sedentaryDuration;
    }

    public Integer getOutdoorDistance() {
        return outdoorDistance;
    }

    public Double getPace() {
        return pace;
    }

    public Integer getSteps() {
        return steps;
    }
}
