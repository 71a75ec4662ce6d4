/*
 * Reads a JSON string into an ApiResponse whose type argument is ActivityStatsSource.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.ActivityStatsSource;
import java.util.Date;

public class ChallengeParser extends ApiResponse<ActivityStatsSource> {


    /**
     * Fixing the type argument in this subclass lets Gson resolve generic fields during
     * reflection.
     */
    public static ChallengeParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ChallengeParser.class);
    }

}
