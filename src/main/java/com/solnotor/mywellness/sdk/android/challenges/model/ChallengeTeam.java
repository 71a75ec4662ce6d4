/*
 * Describes one team in a challenge as read from JSON, with each field bound to the key in its
 * SerializedName annotation and getters for most of them. Its counter, trend and prize fields use
 * the same keys as ChallengeIndividual, but the two classes share no base type.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

public class ChallengeTeam {

    /**
     * Read from the JSON key id, and getTeamId returns it.
     */
    @SerializedName("id")
    protected String teamId;

    @SerializedName("name")
    protected String name;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    @SerializedName("thumbPictureUrl")
    protected String thumbPictureUrl;

    /**
     * participants and maxTeamParticipants are separate boxed counts; nothing here checks that one
     * stays within the other.
     */
    @SerializedName("participants")
    protected Integer participants;

    @SerializedName("maxTeamParticipants")
    protected Integer maxTeamParticipants;

    @SerializedName("position")
    protected Integer position;

    @SerializedName("lastTrend")
    protected Integer lastTrend;

    @SerializedName("counter")
    protected Double counter;

    @SerializedName("counterDisplayValue")
    protected String counterDisplayValue;

    @SerializedName("displayCounter")
    protected String displayCounter;

    @SerializedName("displayCounterUm")
    protected String displayCounterUm;

    @SerializedName("assignedPrize")
    protected AssignedPrize assignedPrize;

    @SerializedName("isWinner")
    protected Boolean isWinner;

    @SerializedName("trend")
    protected Long trend;

    public String getCounterDisplayValue() {
        return counterDisplayValue;
    }

    public String getDisplayCounter() {
        return displayCounter;
    }

    public String getDisplayCounterUm() {
        return displayCounterUm;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * Returns null rather than false when isWinner was absent.
     */
    public Boolean getIsWinner() {
        return isWinner;
    }

    public Integer getMaxTeamParticipants() {
        return maxTeamParticipants;
    }

    public String getName() {
        return name;
    }

    public Integer getParticipants() {
        return participants;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Integer getPosition() {
        return position;
    }

    /**
     * A Long, while lastTrend above is an Integer with no getter.
     */
    public Long getTrend() {
        return trend;
    }
}
