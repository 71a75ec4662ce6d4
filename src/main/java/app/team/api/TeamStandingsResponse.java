/*
 * Turns a team challenge's standings JSON into a TeamStandingsResponse with Gson, reading every
 * Date field through the deserializer the caller passes. A new Gson is built on each call.
 */
package app.team.api;

import com.google.gson.GsonBuilder;

import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipants;

import api.ApiResponse;

import java.util.Date;

public class TeamStandingsResponse extends ApiResponse<ChallengeParticipants> {

    /**
     * Parses a team challenge's standings; Date values go through dateD.
     */
    public static TeamStandingsResponse parse(String json, com.google.gson.JsonDeserializer<Date> dateD
    ) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, dateD)
                .create()
                .fromJson(json, TeamStandingsResponse.class);
    }

}
