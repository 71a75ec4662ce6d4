/*
 * Pairs a domain with a token; each setter returns this, and toJson writes both keys, dropping
 * either one that is null.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserDomainTokenInput {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("token")
    protected String token;

    public UserDomainTokenInput setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public UserDomainTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
