/*
 * Parses JSON text into an ApiResponse carrying a ContentResponse, with Date fields read by the
 * supplied deserializer.
 */
package json;

import api.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.core.model.ContentResponse;

import java.util.Date;

public class WorkoutParser extends ApiResponse<ContentResponse> {
    public static WorkoutParser create(String client, JsonDeserializer<Date> dateDeserializer) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();
        // A fresh Gson is built per call. Null input returns null, and malformed JSON makes Gson
        // throw.
        return gson.fromJson(client, WorkoutParser.class);
    }
}
