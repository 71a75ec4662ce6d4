package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A piece of equipment of the facility that is online.
 */
public class OnlineEquipment extends ConnectedEquipment {

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("model")
    private String model;

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getModel() {
        return model;
    }
}
