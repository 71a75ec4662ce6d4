/*
 * Parses JSON text into an ApiResponse whose payload is a list of LanguageInfo, with Date fields
 * read by the given deserializer.
 */
package json;

import api.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.core.model.LanguageInfo;

import java.util.Date;
import java.util.List;

public class ExerciseListParser extends ApiResponse<List<LanguageInfo>> {
    public static ExerciseListParser create(String client, JsonDeserializer<Date> dateDeserializer) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();
        // The payload is read from a JSON array. A new Gson is built per call, and null input
        // returns null.
        return gson.fromJson(client, ExerciseListParser.class);
    }
}
