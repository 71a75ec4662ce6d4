/*
 * Parses JSON text into an ApiResponse carrying ExerciseData using a date-aware Gson, and can
 * write itself back to JSON.
 */
package json;

import api.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.core.model.ExerciseData;

import java.util.Date;

public class ExerciseParser extends ApiResponse<ExerciseData> {
    public static ExerciseParser create(String client, JsonDeserializer<Date> dateDeserializer) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();
        // A fresh Gson is built per call. Null input returns null.
        return gson.fromJson(client, ExerciseParser.class);
    }

    /**
     * Writes with a plain Gson. The date deserializer from create plays no part in serialization.
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
