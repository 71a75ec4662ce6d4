/*
 * Decodes a JSON string into an ApiResponse whose payload type is Routine.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.Routine;
import java.util.Date;

public class RoutineParser extends ApiResponse<Routine> {


    /**
     * Date fields go through typeAdapter; null or empty input returns null.
     */
    public static RoutineParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, RoutineParser.class);
    }

}
