package com.solnotor.mywellness.sdk.android.training.model;

public class ActivityListState {

    /** Whether the activity was saved; null when the reply carries no result. */
    @com.google.gson.annotations.SerializedName("result")
    protected Boolean result;

    public Boolean getResult() {
        return result;
    }
}
