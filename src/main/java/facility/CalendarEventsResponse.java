/*
 * Parses a calendar-event search reply into its envelope, the events typed as EventItemsList and
 * Date fields read by the caller's deserializer.
 */
package facility;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.EventItemsList;
import java.util.List;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/Facility/SearchCalendarEvents: data, errors and the renewed token.
 */
public class CalendarEventsResponse extends ApiResponse<EventItemsList> {

    /**
     * Malformed JSON throws JsonSyntaxException; null or empty text gives null.
     */
    public static CalendarEventsResponse fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, CalendarEventsResponse.class);
    }
}
