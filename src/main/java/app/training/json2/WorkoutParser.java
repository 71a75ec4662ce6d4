/*
 * Decodes JSON into an ApiResponse whose payload type is Workout.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Workout;
import java.util.Date;

public class WorkoutParser extends ApiResponse<Workout> {


    /**
     * A fresh Gson is built per call, with typeAdapter reading every Date.
     */
    public static WorkoutParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, WorkoutParser.class);
    }

}
