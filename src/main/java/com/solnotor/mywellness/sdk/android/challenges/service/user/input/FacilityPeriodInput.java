/*
 * Describes a facility query over a from/to window with a token, as a Gson JSON body; setters
 * return this so they chain, and toJson reads the fields at call time.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FacilityPeriodInput {
    @SerializedName("token")
    protected String token;
    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("from")
    protected Integer from;
    @SerializedName("to")
    protected Integer to;
    @SerializedName("limits")
    protected Integer limits;

    public FacilityPeriodInput() {
    }

    public FacilityPeriodInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityPeriodInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public FacilityPeriodInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public FacilityPeriodInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Gson skips null fields by default, so setFrom(5).setTo(20) alone gives only from and to;
     * there is no check that from is below to.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
