/*
 * Records consent answers as nullable Booleans beside a token, built with chained setters and
 * serialized by Gson.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserConsentInput {

    @SerializedName("token")
    protected String token;

    /**
     * Each flag has three states: true, false or null. Null omits the key, so a body can carry
     * some answers and leave others out of the JSON.
     */
    @SerializedName("policy")
    protected Boolean policy;

    @SerializedName("marketing")
    protected Boolean marketing;

    /**
     * No setter is shown for this flag; it is written only if set elsewhere.
     */
    @SerializedName("acceptMarketingProfilationCondition")
    protected Boolean acceptMarketingProfilationCondition;

    @SerializedName("acceptSensitiveDataProcessing")
    protected Boolean acceptSensitiveDataProcessing;

    public UserConsentInput setAcceptSensitiveDataProcessing(Boolean acceptSensitiveDataProcessing) {
        this.acceptSensitiveDataProcessing = acceptSensitiveDataProcessing;
        return this;
    }

    public UserConsentInput setMarketing(Boolean marketing) {
        this.marketing = marketing;
        return this;
    }

    public UserConsentInput setPolicy(Boolean policy) {
        this.policy = policy;
        return this;
    }

    public UserConsentInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
