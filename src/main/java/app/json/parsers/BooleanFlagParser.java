/*
 * Parses a JSON response into an ApiResponse carrying a Boolean, with the given deserializer used
 * for Date fields.
 */
package app.json.parsers;

import com.google.gson.Gson;

import api.ApiResponse;

import java.util.Date;

public class BooleanFlagParser extends ApiResponse<Boolean> {

	public static BooleanFlagParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// A fresh Gson is built for each call.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, BooleanFlagParser.class);
	}
}
