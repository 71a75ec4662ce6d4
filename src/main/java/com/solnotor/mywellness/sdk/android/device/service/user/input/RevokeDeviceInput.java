/*
 * setToken chains, and getBody writes the token under "token" with Gson, omitting it while it is
 * null.
 */
package com.solnotor.mywellness.sdk.android.device.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class RevokeDeviceInput {

    @SerializedName("token")
    protected String token;

    public RevokeDeviceInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String getBody() {
        return new Gson().toJson(this);
    }
}
