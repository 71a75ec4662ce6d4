/*
 * Parses JSON into an ApiResponse typed to the WorkoutDetails model.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutDetails;
import java.util.Date;

public class TrackerParser extends ApiResponse<WorkoutDetails> {


    /**
     * Fixing the type argument in this subclass lets Gson pick the payload's type.
     */
    public static TrackerParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, TrackerParser.class);
    }

}
