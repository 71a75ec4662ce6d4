package com.solnotor.mywellness.sdk.android.training.service.facility.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the facility training call GetEquipmentByType. Fields left null are omitted by the default Gson.
 */
public class GetEquipmentByTypeInput {

    @SerializedName("token")
    private String token;

    public GetEquipmentByTypeInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
