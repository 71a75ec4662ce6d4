/*
 * Holds a program's title, subtitle, caption and picture as read from JSON, with getters only.
 * Subtitle and caption each come with their own ProgramDetail, so a text and its detail are
 * separate fields that may be present independently.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A training program offered to the user.
 */
public class TrainingProgram {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("subtitleDetail")
    private ProgramDetail subtitleDetail;

    @SerializedName("caption")
    private String caption;

    @SerializedName("captionDetail")
    private ProgramDetail captionDetail;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ProgramDetail getSubtitleDetail() {
        return subtitleDetail;
    }

    public String getCaption() {
        return caption;
    }

    public ProgramDetail getCaptionDetail() {
        return captionDetail;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
