/*
 * Holds a token, a facilityId, a paging start and a size for a Gson JSON body; the size serializes
 * under the key limit, singular, unlike the limits key of the other inputs.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FacilityLimitInput {
    @SerializedName("token")
    protected String token;
    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("from")
    protected Integer from;
    @SerializedName("limit")
    protected Integer limit;

    public FacilityLimitInput() {
    }

    public FacilityLimitInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityLimitInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    /**
     * The value is stored as given, with no check that it is positive; null removes the key from
     * the JSON.
     */
    public FacilityLimitInput setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public FacilityLimitInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
