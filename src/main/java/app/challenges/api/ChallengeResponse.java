/*
 * Parses a JSON string into a single-challenge response with Gson, decoding every Date field
 * through the caller's deserializer; each call builds its own Gson instance.
 */
package app.challenges.api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import com.solnotor.mywellness.sdk.android.challenges.model.Challenge;

import api.ApiResponse;

import java.util.Date;

public class ChallengeResponse extends ApiResponse<Challenge> {

    public static ChallengeResponse parse(String json, JsonDeserializer<Date> dateD
    ) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, dateD)
                .create()
                .fromJson(json, ChallengeResponse.class);
    }

}
