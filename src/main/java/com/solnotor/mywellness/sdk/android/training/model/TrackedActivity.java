package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * An activity imported from a health platform.
 */
public class TrackedActivity {

    @SerializedName("source")
    private CaloriesTrackerSourceTypes source;

    @SerializedName("sourceType")
    private CaloriesTrackerSourceTypes sourceType;

    @SerializedName("activityType")
    private TrackedActivityType activityType;

    public TrackedActivity source(CaloriesTrackerSourceTypes source) {
        this.source = source;
        return this;
    }

    public TrackedActivity sourceType(CaloriesTrackerSourceTypes sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public TrackedActivity activityType(TrackedActivityType activityType) {
        this.activityType = activityType;
        return this;
    }
}
