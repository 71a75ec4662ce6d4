/*
 * Carries a token, a facilityId and a from/to window, plus excludeChallengeId and limits fields,
 * as a Gson JSON body; setters return this so calls chain into toJson.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ExcludeChallengeInput {
    @SerializedName("token")
    protected String token;
    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("excludeChallengeId")
    protected String excludeChallengeId;
    @SerializedName("from")
    protected Integer from;
    @SerializedName("to")
    protected Integer to;
    @SerializedName("limits")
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
     * With Gson's defaults null fields are skipped, so setFacilityId("f").setFrom(0).setTo(10)
     * yields only the facilityId, from and to keys.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
