/*
 * Fluent builder for a JSON body with token, equipment id and from/to integers. Each setter stores
 * its argument and returns this, and toJson serializes with a new default Gson. Unset fields are
 * left out, so calling only setToken and setFrom(0) produces an object with just the "token" and
 * "from" keys.
 */
package com.solnotor.mywellness.sdk.android.training.service.facility.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the facility training call SearchPhysicalActivitiesByEquipment. Fields left null are omitted by the default Gson.
 */
public class SearchPhysicalActivitiesByEquipmentInput {

    @SerializedName("token")
    private String token;

    @SerializedName("equipmentId")
    private String equipmentId;

    /**
     * No check relates from to to: negative values, or from greater than to, are sent exactly as
     * given.
     */
    @SerializedName("from")
    private Integer from;

    @SerializedName("to")
    private Integer to;

    public SearchPhysicalActivitiesByEquipmentInput setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
        return this;
    }

    public SearchPhysicalActivitiesByEquipmentInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public SearchPhysicalActivitiesByEquipmentInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public SearchPhysicalActivitiesByEquipmentInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
