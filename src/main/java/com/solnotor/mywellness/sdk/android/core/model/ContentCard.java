package com.solnotor.mywellness.sdk.android.core.model;

/**
 * isVisible is a Boolean that may be null, so check it before using it as a condition. type and
 * actionType are unchecked strings.
 */
public class ContentCard {
    @q9.c_2("type")
    protected String type;
    @q9.c_2("isVisible")
    protected Boolean isVisible;
    @q9.c_2("descriptionSharingPage")
    protected String descriptionSharingPage;
    @q9.c_2("header")
    protected String header;
    @q9.c_2("title")
    protected String title;
    @q9.c_2("description")
    protected String description;
    @q9.c_2("pictureUrl")
    protected String pictureUrl;
    @q9.c_2("actionType")
    protected String actionType;
    @q9.c_2("action")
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
