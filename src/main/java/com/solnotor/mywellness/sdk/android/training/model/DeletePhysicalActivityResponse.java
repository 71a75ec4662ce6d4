package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to removing one physical activity.
 */
public class DeletePhysicalActivityResponse {

    @SerializedName("success")
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
