/*
 * Holds one exercise line of a display block as text fields set through chained setters; it has no
 * getters, so its values are read back only by serializing it.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * An exercise of a display block.
 */
public class DisplayExercise {

    @SerializedName("exerciseId")
    private String exerciseId;

    @SerializedName("name")
    private String name;

    /**
     * Series, reps and rest are strings, kept exactly as given without parsing.
     */
    @SerializedName("series")
    private String series;

    @SerializedName("reps")
    private String reps;

    @SerializedName("rest")
    private String rest;

    public DisplayExercise setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
        return this;
    }

    public DisplayExercise setName(String name) {
        this.name = name;
        return this;
    }

    public DisplayExercise setSeries(String series) {
        this.series = series;
        return this;
    }

    public DisplayExercise setReps(String reps) {
        this.reps = reps;
        return this;
    }

    public DisplayExercise setRest(String rest) {
        this.rest = rest;
        return this;
    }
}
