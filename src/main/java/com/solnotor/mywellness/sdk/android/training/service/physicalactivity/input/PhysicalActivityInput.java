/*
 * Token-only body. setToken returns void, and toJson serializes with a new default Gson, giving
 * "{}" when no token was set.
 */
package com.solnotor.mywellness.sdk.android.training.service.physicalactivity.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the physical activity details call.
 */
public class PhysicalActivityInput {

    @SerializedName("token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
