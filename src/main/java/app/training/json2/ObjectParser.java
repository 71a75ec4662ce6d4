/*
 * Parses JSON into an ApiResponse typed to Object, so the payload arrives as Gson's generic maps,
 * lists and values.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

public class ObjectParser extends ApiResponse<Object> {


    /**
     * Numbers in the payload come back as Double, so 7 reads as 7.0.
     */
    public static ObjectParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, ObjectParser.class);
    }

}
