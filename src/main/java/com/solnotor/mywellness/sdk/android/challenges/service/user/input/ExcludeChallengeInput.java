package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import q9.c_2;

/**
 * Request body for a facility's challenges with one challenge id to leave out. Boxed range fields
 * are omitted while null.
 */
public class ExcludeChallengeInput {
    @c_2("token")
    protected String token;
    @c_2("facilityId")
    protected String facilityId;
    @c_2("excludeChallengeId")
    protected String excludeChallengeId;
    @c_2("from")
    protected Integer from;
    @c_2("to")
    protected Integer to;
    @c_2("limits")
    protected Integer limits;

    public ExcludeChallengeInput() {
    }

    public ExcludeChallengeInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public ExcludeChallengeInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public ExcludeChallengeInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public ExcludeChallengeInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * A default Gson per call; null ids and bounds are not written.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
