/*
 * Parses a JSON response into an ApiResponse carrying a Boolean, registering the given
 * deserializer for Date fields.
 */
package app.json.parsers;

import com.google.gson.Gson;

import api.ApiResponse;

import java.util.Date;

public class BooleanFlagTwoParser extends ApiResponse<Boolean> {

	public static BooleanFlagTwoParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// A new Gson instance is made on every call.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, BooleanFlagTwoParser.class);
	}
}
