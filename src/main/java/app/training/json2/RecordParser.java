/*
 * Reads a JSON string into an ApiResponse carrying a DisplayWorkout payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout;
import java.util.Date;

public class RecordParser extends ApiResponse<DisplayWorkout> {


    /**
     * Bad syntax throws JsonSyntaxException, and dates are read by typeAdapter.
     */
    public static RecordParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, RecordParser.class);
    }

}
