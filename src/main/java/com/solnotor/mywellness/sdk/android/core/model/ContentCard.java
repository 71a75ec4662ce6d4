/*
 * Carries one content card that Gson reads from JSON: its type, visibility flag, header, title,
 * two descriptions, picture URL and an action given as a type string plus a value string. It
 * declares only getters, which return each stored value unchanged, and any key absent from the
 * JSON leaves its field null.
 */
package com.solnotor.mywellness.sdk.android.core.model;

public class ContentCard {
    @com.google.gson.annotations.SerializedName("type")
    protected String type;
    /**
     * Boxed, so getIsVisible returns null when the key is absent;
     * Boolean.TRUE.equals(card.getIsVisible()) treats that as false, while if
     * (card.getIsVisible()) throws a NullPointerException on unboxing.
     */
    @com.google.gson.annotations.SerializedName("isVisible")
    protected Boolean isVisible;
    @com.google.gson.annotations.SerializedName("descriptionSharingPage")
    protected String descriptionSharingPage;
    @com.google.gson.annotations.SerializedName("header")
    protected String header;
    @com.google.gson.annotations.SerializedName("title")
    protected String title;
    @com.google.gson.annotations.SerializedName("description")
    protected String description;
    @com.google.gson.annotations.SerializedName("pictureUrl")
    protected String pictureUrl;
    @com.google.gson.annotations.SerializedName("actionType")
    protected String actionType;
    @com.google.gson.annotations.SerializedName("action")
    protected String action;

    public String getAction() {
        return action;
    }

    public String getActionType() {
        return actionType;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionSharingPage() {
        return descriptionSharingPage;
    }

    public String getHeader() {
        return header;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
