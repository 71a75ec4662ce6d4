/*
 * Reads JSON into this ApiResponse subclass bound to String, parsing Date values through the given
 * deserializer; null json gives null.
 */
package app.challenges.parsers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class StringParser extends api.ApiResponse<String> {
    public static StringParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
        return gson.fromJson(json, StringParser.class);
    }
}
