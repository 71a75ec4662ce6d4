/*
 * Parses a JSON string into a challenge-participants response with Gson, decoding every Date field
 * through the deserializer the caller supplies; a new Gson is built on each call.
 */
package app.challenges.api;

import com.google.gson.GsonBuilder;

import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeParticipants;

import api.ApiResponse;

import java.util.Date;

public class ChallengeListResponse extends ApiResponse<ChallengeParticipants> {

    public static ChallengeListResponse parse(String json, com.google.gson.JsonDeserializer<Date> dateD
    ) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, dateD)
                .create()
                .fromJson(json, ChallengeListResponse.class);
    }

}
