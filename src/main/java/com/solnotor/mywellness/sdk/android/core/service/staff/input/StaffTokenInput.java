/*
 * Carries only a token; toJson yields {"token":value}, or {} when the token was never set.
 */
package com.solnotor.mywellness.sdk.android.core.service.staff.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class StaffTokenInput {

    @SerializedName("token")
    protected String token;

    public StaffTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
