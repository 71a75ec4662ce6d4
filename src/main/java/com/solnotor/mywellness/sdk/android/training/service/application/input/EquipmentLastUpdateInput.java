/*
 * Builds a request body that carries only a token. setToken returns this so it can be chained, and
 * getRequestBody serializes with a fresh default Gson, so an unset token gives "{}".
 */
package com.solnotor.mywellness.sdk.android.training.service.application.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the training application call GetEquipmentLastUpdate.
 */
public class EquipmentLastUpdateInput {

    @SerializedName("token")
    private String token;

    public EquipmentLastUpdateInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String getRequestBody() {
        return new Gson().toJson(this);
    }
}
