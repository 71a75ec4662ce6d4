/*
 * Parses a JSON response into an ApiResponse carrying a list of UserProfile2, with the given
 * deserializer handling any Date fields inside them.
 */
package app.json.parsers;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.UserProfile2;

import api.ApiResponse;

import java.util.Date;
import java.util.List;

public class ItemGroupListParser extends ApiResponse<List<UserProfile2>> {

	public static ItemGroupListParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// A new Gson is built for each call; because this subclass fixes the list type, Gson can
		// fill the items.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, ItemGroupListParser.class);
	}
}
