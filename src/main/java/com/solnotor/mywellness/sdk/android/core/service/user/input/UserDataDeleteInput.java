/*
 * Combines data entries, keys to delete and an app filter with a token in one JSON body.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class UserDataDeleteInput {

    @SerializedName("token")
    protected String token;

    /**
     * The map is stored by reference; {"k":"v"} serializes as "data":{"k":"v"}. No setter is shown
     * here for delete or delAppFilter.
     */
    @SerializedName("data")
    protected Map<String, String> data;

    @SerializedName("delete")
    protected List<String> delete;

    @SerializedName("delAppFilter")
    protected String delAppFilter;

    public UserDataDeleteInput setData(Map<String, String> data) {
        this.data = data;
        return this;
    }

    public UserDataDeleteInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
