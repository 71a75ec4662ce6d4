/*
 * Has the same field set as the period input: a token, a facilityId and a from/to window
 * serialized by Gson, with chaining setters that return this.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FacilityRangeInput {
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

    public FacilityRangeInput() {
    }

    public FacilityRangeInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityRangeInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public FacilityRangeInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public FacilityRangeInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * A new Gson is made per call; fields still null, such as limits when unset, are omitted, so
     * an empty instance serializes to {}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
