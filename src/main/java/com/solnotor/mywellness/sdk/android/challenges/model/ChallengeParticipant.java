/*
 * Holds one challenge participant read from JSON as a type plus two nested slots, individual and
 * team. Nothing here ties the type to which slot is filled, so callers need to null-check
 * whichever getter they use.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

public class ChallengeParticipant {

    @SerializedName("participantsType")
    protected ChallengeParticipantsTypes participantsType;

    @SerializedName("individual")
    protected ChallengeIndividual individual;

    @SerializedName("team")
    protected ChallengeTeam team;

    public ChallengeIndividual getIndividual() {
        return individual;
    }

    public ChallengeParticipantsTypes getParticipantsType() {
        return participantsType;
    }

    public ChallengeTeam getTeam() {
        return team;
    }
}
