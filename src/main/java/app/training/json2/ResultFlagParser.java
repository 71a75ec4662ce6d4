/*
 * Reads JSON into an ApiResponse holding a Boolean payload.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

public class ResultFlagParser extends ApiResponse<Boolean> {


    /**
     * Builds a new Gson per call; malformed text throws JsonSyntaxException.
     */
    public static ResultFlagParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ResultFlagParser.class);
    }

}
