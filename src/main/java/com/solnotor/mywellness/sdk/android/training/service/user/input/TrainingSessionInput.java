/*
 * Builds the JSON body of a stored training session. Each fluent method is named after its field,
 * sets it and returns this, and toJson turns the finished object into a string. The class extends
 * no request base class, so only the eight fields declared here can reach the JSON.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.training.model.HeartRateData;
import com.solnotor.mywellness.sdk.android.training.model.SessionMeasures;
import java.util.Map;

/**
 * Request body for the training service call StoreTrainingSession. Fields left null are omitted by the default Gson.
 */
public class TrainingSessionInput {

    @SerializedName("facilityId")
    private String facilityId;

    @SerializedName("physicalActivityId")
    private String physicalActivityId;

    /**
     * A Boolean, not a boolean, so a session that never calls isManual leaves the key out instead
     * of sending false.
     */
    @SerializedName("isManual")
    private Boolean isManual;

    /**
     * Written as a JSON object whose keys are the map's keys. The map is kept by reference, so
     * entries added after the call still show in toJson.
     */
    @SerializedName("extensions")
    private Map<String,String> extensions;

    @SerializedName("sessionMeasures")
    private SessionMeasures sessionMeasures;

    @SerializedName("name")
    private String name;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("heartRateData")
    private HeartRateData heartRateData;

    public TrainingSessionInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public TrainingSessionInput physicalActivityId(String physicalActivityId) {
        this.physicalActivityId = physicalActivityId;
        return this;
    }

    public TrainingSessionInput isManual(Boolean isManual) {
        this.isManual = isManual;
        return this;
    }

    public TrainingSessionInput extensions(Map<String,String> extensions) {
        this.extensions = extensions;
        return this;
    }

    public TrainingSessionInput sessionMeasures(SessionMeasures sessionMeasures) {
        this.sessionMeasures = sessionMeasures;
        return this;
    }

    public TrainingSessionInput name(String name) {
        this.name = name;
        return this;
    }

    public TrainingSessionInput pictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
        return this;
    }

    public TrainingSessionInput heartRateData(HeartRateData heartRateData) {
        this.heartRateData = heartRateData;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
