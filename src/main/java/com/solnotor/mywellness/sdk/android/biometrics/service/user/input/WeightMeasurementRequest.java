/*
 * Builds the JSON body that reports a weight measurement: chained setters fill token, date, unit
 * and weight, and toJson serializes them with Gson. facilityId has no setter here and is omitted
 * while null.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;

import java.util.Date;

public class WeightMeasurementRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("measurementDate")
    protected Date measurementDate;

    @SerializedName("measurementUnit")
    protected MeasurementUnitTypes measurementUnit;

    @SerializedName("weight")
    protected Double weight;

    @SerializedName("facilityId")
    protected String facilityId;

    public WeightMeasurementRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public WeightMeasurementRequest setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
        return this;
    }

    /**
     * Gson writes the enum by its constant name, or by a SerializedName on the constant if
     * MeasurementUnitTypes declares one.
     */
    public WeightMeasurementRequest setMeasurementUnit(MeasurementUnitTypes measurementUnit) {
        this.measurementUnit = measurementUnit;
        return this;
    }

    /**
     * Boxed Double, so a null weight drops out of the JSON instead of being sent as 0.
     */
    public WeightMeasurementRequest setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
