/*
 * Reads JSON into this ApiResponse subclass bound to RecordList, with a fresh Gson per call that
 * parses Date values through the supplied deserializer; null json gives null.
 */
package app.challenges.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.challenges.model.RecordList;

import java.util.Date;

public class ChallengeProgressParser extends api.ApiResponse<RecordList> {
    public static ChallengeProgressParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
        return gson.fromJson(json, ChallengeProgressParser.class);
    }
}
