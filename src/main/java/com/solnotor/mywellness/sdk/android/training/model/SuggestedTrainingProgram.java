package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A training program suggested to the user in a facility, as kept in the training-program store.
 */
public class SuggestedTrainingProgram {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
