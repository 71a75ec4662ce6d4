package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import q9.c_2;

/**
 * Request body for a facility with a start and a limit. Both are boxed, so null is omitted and 0
 * is sent.
 */
public class FacilityLimitInput {
    @c_2("token")
    protected String token;
    @c_2("facilityId")
    protected String facilityId;
    @c_2("from")
    protected Integer from;
    @c_2("limit")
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

    public FacilityLimitInput setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public FacilityLimitInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Reflects the current fields; nulls are skipped.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
