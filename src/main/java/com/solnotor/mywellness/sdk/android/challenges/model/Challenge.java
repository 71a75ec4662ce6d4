/*
 * Models one challenge as received in JSON, each field bound to the key in its SerializedName
 * annotation. Public getters cover part of the fields; the rest are reachable only from this
 * package or a subclass. Most flags and counts are boxed, so a key absent from the JSON leaves
 * them null, and unboxing such a getter's result into a primitive throws a NullPointerException.
 * Prizes arrive as nested ChallengePrize entries, and the challenge id is read from the key id.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class Challenge {

    /**
     * Returns null, not false, when the JSON lacked automaticInOtherClubs; compare with
     * Boolean.TRUE.equals to treat a missing value as false.
     */
    public Boolean getAutomaticInOtherClubs() {
        return automaticInOtherClubs;
    }

    public Boolean getAutomaticOutdoorActivities() {
        return automaticOutdoorActivities;
    }

    /**
     * Returns the days field, which is separate from durationInDays. Days, hours and minutes are
     * three separate keys, and nothing here combines them into one duration.
     */
    public Integer getDays() {
        return days;
    }

    public String getDescription() {
        return description;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Boolean getHasPrizes() {
        return hasPrizes;
    }

    /**
     * Returns the value read from the JSON key id.
     */
    public String getChallengeId() {
        return challengeId;
    }

    public Boolean getIncludeCaloriesTracker() {
        return includeCaloriesTracker;
    }

    public Boolean getIncludeHRTraining() {
        return includeHRTraining;
    }

    public Boolean getIsOnGoing() {
        return isOnGoing;
    }

    public Boolean getManualClubData() {
        return manualClubData;
    }

    public Boolean getManualDataEverywhere() {
        return manualDataEverywhere;
    }

    public String getName() {
        return name;
    }

    public Integer getParticipants() {
        return participants;
    }

    public ChallengeParticipantsTypes getParticipantsType() {
        return participantsType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<ChallengePrize> getPrizes() {
        return prizes;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getWinnerDescription() {
        return winnerDescription;
    }

    /**
     * Null when the JSON omitted canJoin, so a null check is needed before using it as a
     * condition.
     */
    public Boolean getCanJoin() {
        return canJoin;
    }

    public ChallengeSubscriptionTypes getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * When Gson fills this list, the elements are typed Object, so they come out as maps, lists,
     * strings, doubles or booleans rather than ChallengeTeam instances, and callers must convert
     * them.
     */
    public List<Object> getTeams() {
        return teams;
    }

    @SerializedName("joinMessage")
    protected String joinMessage;

    @SerializedName("completedMessage")
    protected String completedMessage;

    @SerializedName("description")
    protected String description;

    @SerializedName("facilityLogoUrl")
    protected String facilityLogoUrl;

    /**
     * Each element of the prizes array is built as a ChallengePrize.
     */
    @SerializedName("prizes")
    protected List<ChallengePrize> prizes;

    @SerializedName("teams")
    protected List<Object> teams;

    @SerializedName("pictureContent")
    protected String pictureContent;

    @SerializedName("lastBulkInviteAllUsersOn")
    protected Date lastBulkInviteAllUsersOn;

    @SerializedName("targetTypeName")
    protected String targetTypeName;

    @SerializedName("manualClubData")
    protected Boolean manualClubData;

    @SerializedName("automaticOutdoorActivities")
    protected Boolean automaticOutdoorActivities;

    @SerializedName("includeCaloriesTracker")
    protected Boolean includeCaloriesTracker;

    @SerializedName("automaticInOtherClubs")
    protected Boolean automaticInOtherClubs;

    @SerializedName("manualDataEverywhere")
    protected Boolean manualDataEverywhere;

    @SerializedName("includeHRTraining")
    protected Boolean includeHRTraining;

    @SerializedName("maxTeamParticipants")
    protected Integer maxTeamParticipants;

    @SerializedName("resultsOptionsRequired")
    protected Boolean resultsOptionsRequired;

    @SerializedName("canEdit")
    protected Boolean canEdit;

    @SerializedName("canDelete")
    protected Boolean canDelete;

    @SerializedName("canInvite")
    protected Boolean canInvite;

    /**
     * Bound to the JSON key id, not challengeId. Renaming the field keeps the mapping, but
     * changing the annotation breaks it.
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

    /**
     * Has no getter; getDays reads the separate days field instead.
     */
    @SerializedName("durationInDays")
    protected Integer durationInDays;

    /**
     * Double, so fractional targets survive the read; null when the key is absent.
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
     * Declared as a Set, so duplicate class ids in the JSON array collapse into one entry.
     */
    @SerializedName("selectedClasses")
    protected Set<String> selectedClasses;

    /**
     * Also a Set, so a repeated facility id is kept once. availableInFacilityCount is a separate
     * field and is not derived from this set's size.
     */
    @SerializedName("availableInFacilities")
    protected Set<String> availableInFacilities;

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

    /**
     * Integer set, so duplicates in the JSON collapse into one entry.
     */
    @SerializedName("groupIds")
    protected Set<Integer> groupIds;

    @SerializedName("parentChallengeId")
    protected String parentChallengeId;
}
