/*
 * Gson-mapped counter record that only reflection can fill, since it has getters and no setters.
 * Boxed types leave absent keys as null rather than zero.
 */
package com.solnotor.mywellness.sdk.android.common.model;

/**
 * A counter of a physical activity: its label, count, distance and calories.
 */
public class CounterData {

    /**
     * The annotations fix the JSON keys, so renaming a field does not change what Gson reads.
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String id;

    @com.google.gson.annotations.SerializedName("label")
    protected String label;

    @com.google.gson.annotations.SerializedName("count")
    protected Integer count;

    @com.google.gson.annotations.SerializedName("distance")
    protected Double distance;

    @com.google.gson.annotations.SerializedName("calories")
    protected Double calories;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Integer getCount() {
        return count;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getCalories() {
        return calories;
    }
}
