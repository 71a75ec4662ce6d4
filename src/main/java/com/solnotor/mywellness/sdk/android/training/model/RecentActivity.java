package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A physical activity the user did recently.
 */
public class RecentActivity {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
