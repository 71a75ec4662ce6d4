package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A label shown beside a training program's subtitle or caption.
 */
public class ProgramDetail {

    @SerializedName("label")
    private String label;

    public String getLabel() {
        return label;
    }
}
