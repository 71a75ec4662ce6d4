package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import q9.c_2;

/**
 * Request body for a facility over a period. Integer is boxed so an unset from or to is omitted
 * instead of sent as 0.
 */
public class FacilityPeriodInput {
    @c_2("token")
    protected String token;
    @c_2("facilityId")
    protected String facilityId;
    @c_2("from")
    protected Integer from;
    @c_2("to")
    protected Integer to;
    @c_2("limits")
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
     * The default Gson drops every field still null.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
