package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The staff member a booking is with.
 */
public class StaffData {

    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }
}
