/*
 * Reads JSON into this ApiResponse subclass bound to Leaderboard2, with a fresh Gson per call that
 * parses Date values through the supplied deserializer; null json gives null.
 */
package app.challenges.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.challenges.model.Leaderboard2;

import java.util.Date;

public class ChallengeRankingParser extends api.ApiResponse<Leaderboard2> {
    public static ChallengeRankingParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
        return gson.fromJson(json, ChallengeRankingParser.class);
    }
}
