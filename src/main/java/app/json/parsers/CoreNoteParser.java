/*
 * Parses a JSON response into an ApiResponse carrying a UserProfile4, with the caller's
 * deserializer handling any Date fields it holds.
 */
package app.json.parsers;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.UserProfile4;

import api.ApiResponse;

import java.util.Date;

public class CoreNoteParser extends ApiResponse<UserProfile4> {

	public static CoreNoteParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// A new Gson is built for each call, so the deserializer applies only here.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, CoreNoteParser.class);
	}
}
