/*
 * Token-only request body. setToken stores the value and returns this, and getRequestBody writes
 * it with a new default Gson, yielding "{}" while the token is still null.
 */
package com.solnotor.mywellness.sdk.android.training.service.equipment.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the training equipment call Details.
 */
public class EquipmentDetailsInput {

    @SerializedName("token")
    private String token;

    public EquipmentDetailsInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String getRequestBody() {
        return new Gson().toJson(this);
    }
}
