/*
 * Describes one prize of a challenge as read from JSON, with each field bound to the key in its
 * SerializedName annotation. Getters expose only the name, order and picture URL.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

public class ChallengePrize {

    /**
     * order and position are separate keys: getOrder returns order, and position has no getter.
     */
    @SerializedName("order")
    protected Integer order;

    @SerializedName("quantity")
    protected Integer quantity;

    @SerializedName("positionDescription")
    protected String positionDescription;

    /**
     * pictureContent is a plain string separate from pictureUrl, customPictureUrl and
     * thumbPictureUrl; none of them is derived from another here.
     */
    @SerializedName("pictureContent")
    protected String pictureContent;

    @SerializedName("customPictureUrl")
    protected String customPictureUrl;

    @SerializedName("challengePrizeId")
    protected String challengePrizeId;

    @SerializedName("name")
    protected String name;

    @SerializedName("position")
    protected Integer position;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;

    @SerializedName("challengeName")
    protected String challengeName;

    @SerializedName("winnerDescription")
    protected String winnerDescription;

    @SerializedName("myResultDescription")
    protected String myResultDescription;

    @SerializedName("challengePictureUrl")
    protected String challengePictureUrl;

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }
}
