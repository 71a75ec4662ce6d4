/*
 * Holds one measure as Gson reads it from JSON. Each field takes the value of the key named in its
 * SerializedName annotation. Only getters are public, so outside this package and its subclasses
 * the values cannot change after deserialization. Any field whose key is missing stays null, and
 * that includes the numeric fields, which are boxed Double.
 */
package com.solnotor.mywellness.sdk.android.common.model;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;

/**
 * A measure as a workout group sends it, turned into a MeasureSource for display.
 */
public class MeasureData {

    @com.google.gson.annotations.SerializedName("measureType")
    protected String measureType;

    @com.google.gson.annotations.SerializedName("value")
    protected Double value;

    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;

    @com.google.gson.annotations.SerializedName("type")
    protected String type;

    @com.google.gson.annotations.SerializedName("notes")
    protected String notes;

    @com.google.gson.annotations.SerializedName("device")
    protected String device;

    @com.google.gson.annotations.SerializedName("duration")
    protected Double duration;

    @com.google.gson.annotations.SerializedName("time")
    protected String time;

    @com.google.gson.annotations.SerializedName("sourceName")
    protected String sourceName;

    @com.google.gson.annotations.SerializedName("description")
    protected String description;

    @com.google.gson.annotations.SerializedName("quantity")
    protected Double quantity;

    @com.google.gson.annotations.SerializedName("date")
    protected String date;

    @com.google.gson.annotations.SerializedName("id")
    protected String id;

    /**
     * Gson turns the JSON string into the MeasurementUnitTypes constant of the same name, or the
     * name given by a SerializedName on that constant; a string that matches no constant leaves
     * this field null.
     */
    @com.google.gson.annotations.SerializedName("unit")
    protected MeasurementUnitTypes unit;

    public String getMeasureType() {
        return measureType;
    }

    /**
     * Returns null, not 0, when the JSON had no value key, so unboxing the result to double
     * without a check throws a NullPointerException.
     */
    public Double getValue() {
        return value;
    }

    public String getUserId() {
        return userId;
    }

    public String getType() {
        return type;
    }

    public String getNotes() {
        return notes;
    }

    public String getDevice() {
        return device;
    }

    public Double getDuration() {
        return duration;
    }

    public String getTime() {
        return time;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getDescription() {
        return description;
    }

    public Double getQuantity() {
        return quantity;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public MeasurementUnitTypes getUnit() {
        return unit;
    }
}
