package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ChainInput {

    @SerializedName("chainId")
    protected String chainId;

    @SerializedName("token")
    protected String token;

    /**
     * A null chain is kept as null and left out of the body.
     */
    public ChainInput setChain(String chainId) {
        this.chainId = chainId;
        return this;
    }

    public ChainInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
