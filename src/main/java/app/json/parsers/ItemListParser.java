/*
 * Parses a JSON response into an ApiResponse carrying a list of MergeableAccount, with the given
 * deserializer handling any Date fields inside them.
 */
package app.json.parsers;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.MergeableAccount;

import api.ApiResponse;

import java.util.Date;
import java.util.List;

public class ItemListParser extends ApiResponse<List<MergeableAccount>> {

	public static ItemListParser fromJson(String json, com.google.gson.JsonDeserializer<Date> deserializer) {
		// A new Gson is built for each call; because this subclass fixes the list type, Gson can
		// fill the items.
		Gson gson = new com.google.gson.GsonBuilder().registerTypeAdapter(Date.class, deserializer).create();
		return gson.fromJson(json, ItemListParser.class);
	}
}
