/*
 * Parses a JSON string into an ApiResponse whose payload is a WorkoutStartResponse.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutStartResponse;
import java.util.Date;

public class WorkoutListParser extends ApiResponse<WorkoutStartResponse> {


    /**
     * Each call creates its own Gson, and null or empty input returns null.
     */
    public static WorkoutListParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, WorkoutListParser.class);
    }

}
