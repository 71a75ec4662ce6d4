/*
 * Parses a JSON response into an ApiResponse carrying a Boolean, with the caller's deserializer
 * handling Date fields.
 */
package app.json.parsers;

import com.google.gson.Gson;

import api.ApiResponse;

import java.util.Date;

public class BooleanOptionParser extends ApiResponse<Boolean> {

	public static BooleanOptionParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// Gson is built anew each time this runs.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, BooleanOptionParser.class);
	}
}
