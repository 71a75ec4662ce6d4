/*
 * Collects what a workout session start needs (the physical work id, the facility id and the take
 * mode) under the JSON keys physicalWorkId, facilityId and workoutTakeMode. Each setter returns
 * this, so a request reads as one chain, such as new
 * StartWorkoutRequest().setFacilityId(f).setPhysicalWorkId(w).
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call StartWorkoutSession.
 */
public class StartWorkoutRequest extends BaseRequest {

    @SerializedName("physicalWorkId")
    private String physicalWorkId;

    @SerializedName("facilityId")
    private String facilityId;

    @SerializedName("workoutTakeMode")
    private String workoutTakeMode;

    public StartWorkoutRequest setPhysicalWorkId(String physicalWorkId) {
        this.physicalWorkId = physicalWorkId;
        return this;
    }

    public StartWorkoutRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    /**
     * Any string is stored as given, with no check against a set of modes.
     */
    public StartWorkoutRequest setWorkoutTakeMode(String workoutTakeMode) {
        this.workoutTakeMode = workoutTakeMode;
        return this;
    }
}
