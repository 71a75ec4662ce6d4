/*
 * Holds a chain id and a token behind chaining setters, giving the same keys as ChainInput, whose
 * chain setter is named setChain; unset values are left out of toJson.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserProfileByChainInput {

    @SerializedName("chainId")
    protected String chainId;

    @SerializedName("token")
    protected String token;

    public UserProfileByChainInput setChainId(String chainId) {
        this.chainId = chainId;
        return this;
    }

    public UserProfileByChainInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
