/*
 * Decodes JSON into an ApiResponse holding a Boolean payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

public class BooleanFlagParser extends ApiResponse<Boolean> {


    /**
     * Null or empty input gives null, and malformed text throws JsonSyntaxException.
     */
    public static BooleanFlagParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, BooleanFlagParser.class);
    }

}
