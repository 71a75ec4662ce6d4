/*
 * Holds a challenge's participants read from JSON as a participants type plus separate lists of
 * individuals and teams. The type is not checked against the lists, and either list is null when
 * its key is missing.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeParticipants {

    @SerializedName("participantsType")
    protected ChallengeParticipantsTypes participantsType;

    @SerializedName("individuals")
    protected List<ChallengeIndividual> individuals;

    @SerializedName("teams")
    protected List<ChallengeTeam> teams;

    @SerializedName("totalCount")
    protected Integer totalCount;

    public List<ChallengeIndividual> getIndividuals() {
        return individuals;
    }

    public ChallengeParticipantsTypes getParticipantsType() {
        return participantsType;
    }

    public List<ChallengeTeam> getTeams() {
        return teams;
    }
}
