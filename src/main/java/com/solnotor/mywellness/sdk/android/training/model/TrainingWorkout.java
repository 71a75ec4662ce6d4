/*
 * Holds a workout's name, equipment and picture and video addresses read from JSON, with getters
 * only; equipment is a single String, and any absent key leaves its field null.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A workout of a training program.
 */
public class TrainingWorkout {

    @SerializedName("name")
    private String name;

    @SerializedName("equipment")
    private String equipment;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("videoUrl")
    private String videoUrl;

    public String getName() {
        return name;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
