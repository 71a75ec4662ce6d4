package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import q9.JsonFieldName;

/**
 * Token plus chainId body. A null chainId is left out of the JSON, not sent as null.
 */
public class UserChainInput {

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("chainId")
    protected String chainId;

    public UserChainInput setChainId(String chainId) {
        this.chainId = chainId;
        return this;
    }

    public UserChainInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
