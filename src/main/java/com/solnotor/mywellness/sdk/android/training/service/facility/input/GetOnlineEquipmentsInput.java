package com.solnotor.mywellness.sdk.android.training.service.facility.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the facility training call GetOnlineEquipments. Fields left null are omitted by the default Gson.
 */
public class GetOnlineEquipmentsInput {

    @SerializedName("token")
    private String token;

    @SerializedName("enabled")
    private Boolean enabled;

    public GetOnlineEquipmentsInput setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public GetOnlineEquipmentsInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
