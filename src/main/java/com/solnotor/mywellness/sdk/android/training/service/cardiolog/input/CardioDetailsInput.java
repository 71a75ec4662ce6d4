/*
 * Request body with a single token field. The fluent setToken fills it, and getRequestBody
 * serializes through a default Gson, which omits the key entirely when no token was set.
 */
package com.solnotor.mywellness.sdk.android.training.service.cardiolog.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the training cardiolog call Details.
 */
public class CardioDetailsInput {

    @SerializedName("token")
    private String token;

    public CardioDetailsInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String getRequestBody() {
        return new Gson().toJson(this);
    }
}
