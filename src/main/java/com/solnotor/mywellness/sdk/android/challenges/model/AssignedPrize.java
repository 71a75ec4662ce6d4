/*
 * Holds a prize record read from JSON, with each field bound to the key in its SerializedName
 * annotation. Only the name and the two picture URLs have getters, so the other fields are
 * reachable only from this package or a subclass.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

public class AssignedPrize {
    @SerializedName("prizeDelivered")
    protected Boolean prizeDelivered;

    @SerializedName("challengePrizeId")
    protected String challengePrizeId;

    @SerializedName("name")
    protected String name;

    /**
     * Boxed Integer, so a missing position stays null rather than becoming 0.
     */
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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getThumbPictureUrl() {
        return thumbPictureUrl;
    }
}
