/*
 * Turns JSON into an ApiResponse carrying a DeletePhysicalActivityResponse payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.DeletePhysicalActivityResponse;
import java.util.Date;

public class ScheduleParser extends ApiResponse<DeletePhysicalActivityResponse> {


    /**
     * The fixed type argument lets Gson resolve inherited generic fields, and typeAdapter reads
     * the dates.
     */
    public static ScheduleParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ScheduleParser.class);
    }

}
