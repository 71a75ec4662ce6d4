/*
 * Describes one individual participant of a challenge as read from JSON, with fields bound to the
 * keys in their SerializedName annotations. Getters expose the display name, user id, picture,
 * position, trend and counter text. Numeric and flag fields are boxed, so a missing key leaves
 * null, and unboxing that null throws.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

import java.util.Date;

public class ChallengeIndividual {

    @SerializedName("facilityUserId")
    protected String facilityUserId;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("userDisplayName")
    protected String userDisplayName;

    @SerializedName("firstName")
    protected String firstName;

    @SerializedName("lastName")
    protected String lastName;

    @SerializedName("email")
    protected String email;

    @SerializedName("isAnonymousUser")
    protected Boolean isAnonymousUser;

    @SerializedName("joinedOn")
    protected Date joinedOn;

    @SerializedName("anonymousName")
    protected String anonymousName;

    @SerializedName("inclusiveGender")
    protected GenderTypes inclusiveGender;

    @SerializedName("gender")
    protected GenderTypes gender;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;

    @SerializedName("position")
    protected Integer position;

    /**
     * lastTrend is an Integer while trend below is a Long. They are separate keys, and only trend
     * has a getter.
     */
    @SerializedName("lastTrend")
    protected Integer lastTrend;

    /**
     * counter holds the raw number, while counterDisplayValue, displayCounter and displayCounterUm
     * are separate strings; nothing here formats one from another.
     */
    @SerializedName("counter")
    protected Double counter;

    @SerializedName("counterDisplayValue")
    protected String counterDisplayValue;

    @SerializedName("displayCounter")
    protected String displayCounter;

    @SerializedName("displayCounterUm")
    protected String displayCounterUm;

    /**
     * Nested object built from the assignedPrize key; null when that key is absent.
     */
    @SerializedName("assignedPrize")
    protected AssignedPrize assignedPrize;

    @SerializedName("isWinner")
    protected Boolean isWinner;

    @SerializedName("trend")
    protected Long trend;

    public String getCounterDisplayValue() {
        return counterDisplayValue;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getPosition() {
        return position;
    }

    public Long getTrend() {
        return trend;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public String getUserId() {
        return userId;
    }
}
