/*
 * Parses JSON into an ApiResponse whose payload type is ExerciseSet.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.ExerciseSet;
import java.util.Date;

public class SetParser extends ApiResponse<ExerciseSet> {


    /**
     * Dates are read by typeAdapter, and bad syntax throws JsonSyntaxException.
     */
    public static SetParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, SetParser.class);
    }

}
