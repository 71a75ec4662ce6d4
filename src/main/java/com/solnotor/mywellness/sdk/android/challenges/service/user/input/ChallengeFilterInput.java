package com.solnotor.mywellness.sdk.android.challenges.service.user.input;

import com.google.gson.Gson;

import q9.c_2;

/**
 * Request body for filtering challenges. The boxed Boolean lets an unset flag be omitted, while
 * false is still sent.
 */
public class ChallengeFilterInput {
    @c_2("idCr")
    protected Integer idCr;
    @c_2("justOutdoor")
    protected Boolean justOutdoor;
    @c_2("sortByTime")
    protected Boolean sortByTime;
    @c_2("token")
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
     * Fields still null are absent from the JSON.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
