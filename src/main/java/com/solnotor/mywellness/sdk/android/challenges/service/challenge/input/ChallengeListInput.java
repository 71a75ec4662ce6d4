package com.solnotor.mywellness.sdk.android.challenges.service.challenge.input;

import com.google.gson.Gson;

import q9.c_2;

/**
 * Request body for a challenge list. Integer and Boolean are boxed so that an unset value stays
 * null and is omitted, unlike an explicit 0 or false.
 */
public class ChallengeListInput {
    @c_2("token")
    protected String token;
    @c_2("from")
    protected Integer from;
    @c_2("to")
    protected Integer to;
    @c_2("limits")
    protected Integer limits;
    @c_2("includeFirst")
    protected Boolean includeFirst;

    public ChallengeListInput() {
    }

    public ChallengeListInput setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public ChallengeListInput setTo(Integer to) {
        this.to = to;
        return this;
    }

    public ChallengeListInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * The default Gson omits every field that is still null at this point.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
