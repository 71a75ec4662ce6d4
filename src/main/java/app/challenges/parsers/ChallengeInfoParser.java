/*
 * Builds a Gson that sends every Date through the given deserializer, then reads the JSON into
 * this ApiResponse subclass bound to ChallengeListPage; null json gives null.
 */
package app.challenges.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeListPage;

import java.util.Date;

public class ChallengeInfoParser extends api.ApiResponse<ChallengeListPage> {
    public static ChallengeInfoParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
        return gson.fromJson(json, ChallengeInfoParser.class);
    }
}
