/*
 * Parses a JSON response into an ApiResponse carrying a Training, with the caller's deserializer
 * used for every Date field while Gson fills the rest.
 */
package app.training.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.solnotor.mywellness.sdk.android.training.model.Training;

import api.ApiResponse;

import java.util.Date;

public class TrainingParser extends ApiResponse<Training> {

	public static TrainingParser fromJson(String json, JsonDeserializer<Date> deserializer) {
		// A new Gson is built per call, so different deserializers can be passed in on different
		// calls.
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, TrainingParser.class);
	}
}
