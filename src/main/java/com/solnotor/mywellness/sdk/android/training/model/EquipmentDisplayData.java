package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The display data of a piece of equipment.
 */
public class EquipmentDisplayData {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
