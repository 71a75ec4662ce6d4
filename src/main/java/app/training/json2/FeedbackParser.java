/*
 * Parses JSON into an ApiResponse typed to Activity, the same payload type as ActivityParser.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Activity;
import java.util.Date;

public class FeedbackParser extends ApiResponse<Activity> {


    /**
     * Each call builds its own Gson with typeAdapter for Date.
     */
    public static FeedbackParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, FeedbackParser.class);
    }

}
