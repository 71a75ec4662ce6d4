package calendarevent;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.CheckInEventResultTypes;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/CalendarEvent/CheckIn: data, errors and the renewed token.
 */
public class CheckInResult extends ApiResponse<CheckInEventResultTypes> {

    /**
     * Builds a new Gson each call; malformed JSON makes create throw JsonSyntaxException.
     */
    public static CheckInResult create(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, CheckInResult.class);
    }
}
