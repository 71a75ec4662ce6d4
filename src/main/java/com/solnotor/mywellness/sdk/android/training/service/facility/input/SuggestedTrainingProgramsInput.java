package com.solnotor.mywellness.sdk.android.training.service.facility.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the facility training call SuggestedTrainingPrograms. Fields left null are omitted by the default Gson.
 */
public class SuggestedTrainingProgramsInput {

    @SerializedName("token")
    private String token;

    public SuggestedTrainingProgramsInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
