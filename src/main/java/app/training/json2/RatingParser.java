/*
 * Parses JSON into an ApiResponse whose type argument is Rating.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Rating;
import java.util.Date;

public class RatingParser extends ApiResponse<Rating> {


    /**
     * Each call builds its own Gson, and every Date goes through typeAdapter.
     */
    public static RatingParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, RatingParser.class);
    }

}
