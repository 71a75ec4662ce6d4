package calendarevent;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.ScheduleEvent;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/CalendarEvent/Details: data, errors and the renewed token.
 */
public class EventDetailsResult extends ApiResponse<ScheduleEvent> {

    /**
     * Builds a new Gson each call; malformed JSON makes create throw JsonSyntaxException.
     */
    public static EventDetailsResult create(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, EventDetailsResult.class);
    }
}
