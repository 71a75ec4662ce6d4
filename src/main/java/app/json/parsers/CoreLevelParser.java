/*
 * Parses a JSON response into an ApiResponse carrying an EventParticipant, with the given
 * deserializer handling any Date fields it holds.
 */
package app.json.parsers;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.EventParticipant;

import api.ApiResponse;

import java.util.Date;

public class CoreLevelParser extends ApiResponse<EventParticipant> {

	public static CoreLevelParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// A new Gson is built for each call, so the deserializer applies only here.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, CoreLevelParser.class);
	}
}
