package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The training program assigned to the user in a facility.
 */
public class TrainingProgramResponse {

    @SerializedName("program")
    private TrainingSummary program;

    public TrainingSummary getProgram() {
        return program;
    }
}
