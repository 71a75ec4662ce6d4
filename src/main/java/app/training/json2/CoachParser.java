/*
 * Parses JSON into an ApiResponse whose payload type is Coach.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Coach;
import java.util.Date;

public class CoachParser extends ApiResponse<Coach> {


    /**
     * A new Gson is created on each call, so repeated parsing repeats the setup work.
     */
    public static CoachParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, CoachParser.class);
    }

}
