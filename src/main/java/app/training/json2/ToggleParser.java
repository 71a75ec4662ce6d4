/*
 * Decodes JSON into an ApiResponse holding a Boolean payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

public class ToggleParser extends ApiResponse<Boolean> {


    /**
     * A new Gson is built per call, and dates use typeAdapter.
     */
    public static ToggleParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ToggleParser.class);
    }

}
