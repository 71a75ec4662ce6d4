/*
 * Gson-bound model of one exercise set, exposing only the repetition count read from "reps".
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * One set of an exercise.
 */
public class WorkoutSet {

    @SerializedName("reps")
    private Integer reps;

    public Integer getReps() {
        return reps;
    }
}
