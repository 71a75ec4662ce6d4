/*
 * Parses JSON into an ApiResponse carrying a TrainingTargetsResponse payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.TrainingTargetsResponse;
import java.util.Date;

public class BadgeParser extends ApiResponse<TrainingTargetsResponse> {


    /**
     * The concrete type argument lets Gson resolve inherited generic fields, and typeAdapter reads
     * the dates.
     */
    public static BadgeParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, BadgeParser.class);
    }

}
