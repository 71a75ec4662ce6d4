/*
 * Parses a JSON response into this ApiResponse subclass bound to JoinChallengeResultTypes, using a
 * fresh Gson whose Date values go through the given deserializer; a null json string yields null.
 */
package app.challenges.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.challenges.model.JoinChallengeResultTypes;

import java.util.Date;

public class JoinChallengeResultParser extends api.ApiResponse<JoinChallengeResultTypes> {
    public static JoinChallengeResultParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
        return gson.fromJson(json, JoinChallengeResultParser.class);
    }
}
