/*
 * Parses a JSON response into an ApiResponse carrying an Aspiration, with the caller's
 * deserializer handling every Date field.
 */
package app.aspirations.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.aspirations.model.Aspiration;

import api.ApiResponse;

import java.util.Date;

public class AspirationsParser extends ApiResponse<Aspiration> {

	public static AspirationsParser fromJson(String json, JsonDeserializer<Date> deserializer) {
		// A new Gson is built on each call, so the deserializer given applies to this parse only.
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, AspirationsParser.class);
	}
}
