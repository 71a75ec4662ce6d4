/*
 * Collects a sortByTime flag and a token into a Gson JSON body; each setter returns this for
 * chaining, and toJson serializes whatever has been set.
 */
package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ChallengeFilterInput {
    @SerializedName("idCr")
    protected Integer idCr;
    @SerializedName("justOutdoor")
    protected Boolean justOutdoor;
    @SerializedName("sortByTime")
    protected Boolean sortByTime;
    @SerializedName("token")
    protected String token;

    public ChallengeFilterInput() {
    }

    public ChallengeFilterInput setSortByTime(Boolean sortByTime) {
        this.sortByTime = sortByTime;
        return this;
    }

    public ChallengeFilterInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * A field still null, such as idCr when nothing assigns it, is left out of the JSON by Gson's
     * defaults.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
