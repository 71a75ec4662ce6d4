/*
 * A write-only Gson model built by chaining its set* methods, each of which returns this; it has
 * no getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A counter of a physical activity: how many times, how far and how many calories.
 */
public class CounterModel {

    @SerializedName("id")
    private String id;

    @SerializedName("label")
    private String label;

    @SerializedName("count")
    private Integer count;

    /**
     * distance and calories are Doubles, while count is an Integer.
     */
    @SerializedName("distance")
    private Double distance;

    @SerializedName("calories")
    private Double calories;

    /**
     * Setters return this rather than void, so they are not JavaBean setters; Gson still fills the
     * fields directly by reflection.
     */
    public CounterModel setId(String id) {
        this.id = id;
        return this;
    }

    public CounterModel setLabel(String label) {
        this.label = label;
        return this;
    }

    public CounterModel setCount(Integer count) {
        this.count = count;
        return this;
    }

    public CounterModel setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public CounterModel setCalories(Double calories) {
        this.calories = calories;
        return this;
    }
}
