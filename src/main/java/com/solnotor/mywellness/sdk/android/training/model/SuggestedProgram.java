package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A training program suggested to the user in a facility (the facility area's suggested programs).
 */
public class SuggestedProgram {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
