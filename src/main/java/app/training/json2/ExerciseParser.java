/*
 * Decodes JSON into an ApiResponse carrying an ActivitiesByDatesSource payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.ActivitiesByDatesSource;
import java.util.Date;

public class ExerciseParser extends ApiResponse<ActivitiesByDatesSource> {


    /**
     * Malformed JSON throws JsonSyntaxException; null or empty input comes back as null.
     */
    public static ExerciseParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ExerciseParser.class);
    }

}
