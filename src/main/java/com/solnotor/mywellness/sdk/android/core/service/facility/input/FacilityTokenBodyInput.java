/*
 * Wraps just a token as a JSON body: setToken("abc").toJson() gives {"token":"abc"}, and an unset
 * token gives {}.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FacilityTokenBodyInput {

    @SerializedName("token")
    protected String token;

    public FacilityTokenBodyInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
