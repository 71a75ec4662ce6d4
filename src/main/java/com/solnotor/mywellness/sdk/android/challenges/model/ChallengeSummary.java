/*
 * Models a challenge in summary form as read from JSON, with each field bound to the key in its
 * SerializedName annotation. It declares many of the same keys as Challenge but shares no base
 * with it, so a change to one mapping does not carry over to the other. Getters expose only the
 * id, name, dates, participant count and picture URL. Boxed fields stay null when their key is
 * missing.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Set;

public class ChallengeSummary {
    /**
     * Sets drop duplicate entries from the JSON arrays they are read from.
     */
    @SerializedName("selectedClasses")
    protected Set<String> selectedClasses;

    @SerializedName("availableInFacilities")
    protected Set<String> availableInFacilities;

    /**
     * days, hours and minutes are separate keys with no getter here; durationInDays further down
     * is another separate field.
     */
    @SerializedName("days")
    protected Integer days;

    @SerializedName("hours")
    protected Integer hours;

    @SerializedName("minutes")
    protected Integer minutes;

    @SerializedName("isReadOnly")
    protected Boolean isReadOnly;

    @SerializedName("campaignId")
    protected Integer campaignId;

    @SerializedName("isChainChallenge")
    protected Boolean isChainChallenge;

    @SerializedName("owner")
    protected String owner;

    @SerializedName("facilityCount")
    protected Integer facilityCount;

    @SerializedName("availableInFacilityCount")
    protected Integer availableInFacilityCount;

    @SerializedName("facilityNow")
    protected Date facilityNow;

    @SerializedName("canJoin")
    protected Boolean canJoin;

    @SerializedName("groupIds")
    protected Set<Integer> groupIds;

    @SerializedName("parentChallengeId")
    protected String parentChallengeId;

    /**
     * Bound to the JSON key id, and getChallengeId returns it.
     */
    @SerializedName("id")
    protected String challengeId;

    @SerializedName("dailyTarget")
    protected Integer dailyTarget;

    @SerializedName("tgAppLifeStyle")
    protected Boolean tgAppLifeStyle;

    @SerializedName("sessionAndRoutineTgApp")
    protected Boolean sessionAndRoutineTgApp;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("name")
    protected String name;

    @SerializedName("startDate")
    protected Date startDate;

    @SerializedName("endDate")
    protected Date endDate;

    @SerializedName("subscriptionStartDate")
    protected Date subscriptionStartDate;

    @SerializedName("durationInDays")
    protected Integer durationInDays;

    /**
     * Double, so fractional target values survive the read.
     */
    @SerializedName("targetValue")
    protected Double targetValue;

    @SerializedName("targetType")
    protected ChallengeTargetTypes targetType;

    @SerializedName("targetDescription")
    protected String targetDescription;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;

    @SerializedName("winnerType")
    protected ChallengeWinnerTypes winnerType;

    @SerializedName("winnerDescription")
    protected String winnerDescription;

    @SerializedName("participants")
    protected Integer participants;

    /**
     * An enum field, so under Gson's enum handling an unknown value in the JSON leaves it null.
     */
    @SerializedName("participantsType")
    protected ChallengeParticipantsTypes participantsType;

    @SerializedName("subscriptionType")
    protected ChallengeSubscriptionTypes subscriptionType;

    @SerializedName("statusDescription")
    protected String statusDescription;

    @SerializedName("isOnGoing")
    protected Boolean isOnGoing;

    @SerializedName("hasPrizes")
    protected Boolean hasPrizes;

    @SerializedName("lastUpdateDate")
    protected Date lastUpdateDate;

    @SerializedName("statusType")
    protected ChallengeStatusTypes statusType;

    @SerializedName("classSelectionMode")
    protected ClassesDoneSelectionTypes classSelectionMode;

    /**
     * Returns the stored Date itself, so a caller that mutates it changes this object's value.
     */
    public Date getEndDate() {
        return endDate;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the JSON omitted participants; unboxing that null into an int throws a
     * NullPointerException.
     */
    public Integer getParticipants() {
        return participants;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Date getStartDate() {
        return startDate;
    }
}
