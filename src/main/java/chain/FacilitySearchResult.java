/*
 * Turns the JSON text of a facility search reply into a FacilitySearchResult with Gson, reading
 * every Date through the deserializer the caller passes.
 */
package chain;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.SettingsData;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/Chain/SearchFacilities: data, errors and the renewed token.
 */
public class FacilitySearchResult extends ApiResponse<SettingsData> {

    /**
     * Builds a new Gson on each call; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static FacilitySearchResult fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, FacilitySearchResult.class);
    }
}
