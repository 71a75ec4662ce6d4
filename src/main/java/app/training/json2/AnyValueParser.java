/*
 * Decodes JSON into an ApiResponse typed to Object, which Gson fills with maps, lists, strings,
 * booleans or Double numbers, so 3 arrives as 3.0.
 */
package app.training.json2;

import api.ApiResponse;
import com.google.gson.GsonBuilder;
import java.util.Date;

public class AnyValueParser extends ApiResponse<Object> {


    public static AnyValueParser fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, AnyValueParser.class);
    }

}
