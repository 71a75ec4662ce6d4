/*
 * Reads JSON into an ApiResponse with a String payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

public class StringParser extends ApiResponse<String> {


    /**
     * A fresh Gson is built per call, with typeAdapter registered for Date.
     */
    public static StringParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, StringParser.class);
    }

}
