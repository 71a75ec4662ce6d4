/*
 * Parses a JSON string into an ApiResponse whose payload is a TrainingProgramResponse.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgramResponse;
import java.util.Date;

public class ExerciseListParser extends ApiResponse<TrainingProgramResponse> {


    /**
     * The concrete subclass gives Gson the type argument it needs; typeAdapter handles the dates.
     */
    public static ExerciseListParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ExerciseListParser.class);
    }

}
