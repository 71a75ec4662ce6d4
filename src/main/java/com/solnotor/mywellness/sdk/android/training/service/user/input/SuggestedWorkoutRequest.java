package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call GetSuggestedWorkout.
 */
public class SuggestedWorkoutRequest extends BaseRequest {

    @SerializedName("facilityId")
    private String facilityId;

    public SuggestedWorkoutRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }
}
