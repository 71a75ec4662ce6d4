/*
 * Wraps a single TrackingActivityResult read from the JSON key trackingActivityResult; it stays
 * null when that key is missing.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer carrying one tracked activity.
 */
public class TrackingActivityResponse {

    @SerializedName("trackingActivityResult")
    private TrackingActivityResult trackingActivityResult;

    public TrackingActivityResult getTrackingActivityResult() {
        return trackingActivityResult;
    }
}
