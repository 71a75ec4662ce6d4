package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call StartFreeWorkoutSession.
 */
public class StartFreeSessionRequest extends BaseRequest {

    @SerializedName("facilityId")
    private String facilityId;

    public StartFreeSessionRequest facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }
}
