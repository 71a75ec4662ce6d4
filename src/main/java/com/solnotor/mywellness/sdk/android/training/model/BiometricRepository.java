/*
 * A read-only Gson model of a featured class with its media links.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A class (physical activity) a facility features, with its picture and video.
 */
public class BiometricRepository {

    @SerializedName("physicalActivityId")
    private String physicalActivityId;

    @SerializedName("name")
    private String name;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    /**
     * Boxed, so it has three states: true, false, or null when the key is absent; unboxing the
     * null into a boolean throws a NullPointerException.
     */
    @SerializedName("suggested")
    private Boolean suggested;

    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Boolean getSuggested() {
        return suggested;
    }
}
