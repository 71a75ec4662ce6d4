/*
 * Sends a token and a chain id: setChainId("c").setToken("t").toJson() produces a JSON object with
 * both keys, and either key is skipped when its value is null.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserChainInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("chainId")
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
