/*
 * Holds a string-to-string map and a token; toJson writes the map as a nested JSON object. setData
 * keeps the caller's map itself, so later changes to it show in the JSON.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ExtendedUserDataInput {

    @SerializedName("data")
    protected Map<String, String> data;

    @SerializedName("token")
    protected String token;

    public ExtendedUserDataInput setData(Map<String, String> data) {
        this.data = data;
        return this;
    }

    public ExtendedUserDataInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
