/*
 * Parses JSON text into an ApiResponse carrying a Boolean, with Date fields read by the given
 * deserializer.
 */
package json;

import api.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Date;

public class BooleanParser extends ApiResponse<Boolean> {
    public static BooleanParser create(String client, JsonDeserializer<Date> dateDeserializer) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, dateDeserializer)
                .create();
        // A new Gson is built each call. Null input yields null.
        return gson.fromJson(client, BooleanParser.class);
    }
}
