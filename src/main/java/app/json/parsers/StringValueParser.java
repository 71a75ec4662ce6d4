/*
 * Parses a JSON response into an ApiResponse carrying a String, with the caller's deserializer
 * used for Date fields.
 */
package app.json.parsers;

import com.google.gson.Gson;

import api.ApiResponse;

import java.util.Date;

public class StringValueParser extends ApiResponse<String> {

	public static StringValueParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// Gson is built afresh for every call.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, StringValueParser.class);
	}
}
