/*
 * Gson-mapped measure that callers fill through chained setters and Gson writes out field by field
 * under the SerializedName keys. Nothing checks that the fields agree, so a value with no unit or
 * no physical property is written as it stands.
 */
package com.solnotor.mywellness.sdk.android.common.model;

import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalPropertyTypes;

/**
 * A measure to send: a physical property with its value and unit of measure. Each setter returns
 * this builder, so calls chain.
 */
public class MeasureBuilder {

    /**
     * PhysicalPropertyTypes has no per-constant names, so Gson writes the constant name: AvgHr
     * becomes "AvgHr".
     */
    @com.google.gson.annotations.SerializedName("physicalProperty")
    protected PhysicalPropertyTypes physicalProperty;

    /**
     * Written under the key "um". Set it together with value, since nothing ties the two.
     */
    @com.google.gson.annotations.SerializedName("um")
    protected MeasurementUnitTypes um;

    /**
     * Boxed, so an unset value stays null. With Gson's default settings, a null value is left out
     * of the JSON instead of being written as 0.0.
     */
    @com.google.gson.annotations.SerializedName("value")
    protected Double value;

    /**
     * Boxed Boolean: with Gson's default settings null leaves the key out, while true and false
     * are both written.
     */
    @com.google.gson.annotations.SerializedName("additionalWeight")
    protected Boolean additionalWeight;

    @com.google.gson.annotations.SerializedName("id")
    protected String id;

    @com.google.gson.annotations.SerializedName("measureType")
    protected String measureType;

    @com.google.gson.annotations.SerializedName("quantity")
    protected Double quantity;

    @com.google.gson.annotations.SerializedName("device")
    protected String device;

    public PhysicalPropertyTypes getPhysicalProperty() {
        return physicalProperty;
    }

    public MeasureBuilder setPhysicalProperty(PhysicalPropertyTypes physicalProperty) {
        this.physicalProperty = physicalProperty;
        return this;
    }

    public MeasurementUnitTypes getUm() {
        return um;
    }

    public MeasureBuilder setUm(MeasurementUnitTypes um) {
        this.um = um;
        return this;
    }

    public Double getValue() {
        return value;
    }

    /**
     * Each call replaces the previous value, so setValue(30.0).setValue(45.0) leaves 45.0.
     */
    public MeasureBuilder setValue(Double value) {
        this.value = value;
        return this;
    }

    public Boolean getAdditionalWeight() {
        return additionalWeight;
    }

    public MeasureBuilder setAdditionalWeight(Boolean additionalWeight) {
        this.additionalWeight = additionalWeight;
        return this;
    }

    public String getId() {
        return id;
    }

    public MeasureBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public String getMeasureType() {
        return measureType;
    }

    public MeasureBuilder setMeasureType(String measureType) {
        this.measureType = measureType;
        return this;
    }

    public Double getQuantity() {
        return quantity;
    }

    /**
     * quantity is a Double separate from value, and setting one leaves the other unchanged.
     */
    public MeasureBuilder setQuantity(Double quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public MeasureBuilder setDevice(String device) {
        this.device = device;
        return this;
    }
}
