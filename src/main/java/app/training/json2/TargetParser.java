/*
 * Parses JSON into an ApiResponse carrying a WorkoutSyncResponse payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutSyncResponse;
import java.util.Date;

public class TargetParser extends ApiResponse<WorkoutSyncResponse> {


    /**
     * Malformed text throws JsonSyntaxException; null or empty input returns null.
     */
    public static TargetParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, TargetParser.class);
    }

}
