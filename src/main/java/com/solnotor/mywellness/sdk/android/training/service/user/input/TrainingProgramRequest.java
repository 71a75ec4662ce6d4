package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call GetFacilityUserTrainingProgram.
 */
public class TrainingProgramRequest extends BaseRequest {

    @SerializedName("facilityId")
    private String facilityId;

    public TrainingProgramRequest facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }
}
