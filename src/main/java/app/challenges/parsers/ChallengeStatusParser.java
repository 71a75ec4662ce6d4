/*
 * Parses a JSON response into this ApiResponse subclass bound to ChallengeDetailPage, using a Gson
 * whose Date values go through the given deserializer; a null json string yields null.
 */
package app.challenges.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetailPage;

import java.util.Date;

public class ChallengeStatusParser extends api.ApiResponse<ChallengeDetailPage> {
    public static ChallengeStatusParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
        return gson.fromJson(json, ChallengeStatusParser.class);
    }
}
