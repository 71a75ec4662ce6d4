/*
 * Parses the Core/Staff/Details reply envelope from JSON with Gson, reading every Date field
 * through the date deserializer the caller supplies.
 */
package staff;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.UserSummary;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/Staff/Details: data, errors and the renewed token.
 */
public class StaffDetailsResponse extends ApiResponse<UserSummary> {

    /**
     * Builds a new Gson on each call, so the given date adapter applies only to this parse.
     */
    public static StaffDetailsResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, StaffDetailsResponse.class);
    }
}
