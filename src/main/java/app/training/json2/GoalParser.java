/*
 * Turns a JSON string into an ApiResponse whose type argument is WorkoutDoneResponse.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutDoneResponse;
import java.util.Date;

public class GoalParser extends ApiResponse<WorkoutDoneResponse> {


    /**
     * Date fields go through typeAdapter, and bad syntax throws JsonSyntaxException.
     */
    public static GoalParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, GoalParser.class);
    }

}
