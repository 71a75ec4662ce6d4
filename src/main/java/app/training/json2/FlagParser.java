/*
 * Reads JSON into an ApiResponse holding a Boolean payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

public class FlagParser extends ApiResponse<Boolean> {


    /**
     * A fresh Gson is built per call, and typeAdapter reads the dates.
     */
    public static FlagParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, FlagParser.class);
    }

}
