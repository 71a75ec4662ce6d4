/*
 * Parses a JSON response into an ApiResponse carrying a ClubTier, with the given deserializer
 * handling any Date fields it holds.
 */
package app.json.parsers;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.ClubTier;

import api.ApiResponse;

import java.util.Date;

public class CoreTierParser extends ApiResponse<ClubTier> {

	public static CoreTierParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// A new Gson is built per call, so the deserializer applies only here.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, CoreTierParser.class);
	}
}
