/*
 * Wraps a single token under the key "token"; the setter returns this so calls chain, and an unset
 * token makes toJson return {}.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class GetApplicationContentsInput {

    @SerializedName("token")
    protected String token;

    public GetApplicationContentsInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
