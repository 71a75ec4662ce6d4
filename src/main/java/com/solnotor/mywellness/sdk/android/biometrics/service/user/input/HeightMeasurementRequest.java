/*
 * Builds the JSON body that reports a height measurement: chained setters fill token, date, unit
 * and height, and toJson serializes them with Gson. facilityId has no setter here and is omitted
 * while null.
 */
package com.solnotor.mywellness.sdk.android.biometrics.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;

import java.util.Date;

public class HeightMeasurementRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("measurementDate")
    protected Date measurementDate;

    @SerializedName("measurementUnit")
    protected MeasurementUnitTypes measurementUnit;

    @SerializedName("height")
    protected Double height;

    @SerializedName("facilityId")
    protected String facilityId;

    public HeightMeasurementRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public HeightMeasurementRequest setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
        return this;
    }

    /**
     * Gson writes the enum by its constant name, or by a SerializedName on the constant if
     * MeasurementUnitTypes declares one.
     */
    public HeightMeasurementRequest setMeasurementUnit(MeasurementUnitTypes measurementUnit) {
        this.measurementUnit = measurementUnit;
        return this;
    }

    /**
     * Boxed Double, so a null height is left out of the JSON rather than sent as 0.
     */
    public HeightMeasurementRequest setHeight(Double height) {
        this.height = height;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
