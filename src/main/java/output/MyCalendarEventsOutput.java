/*
 * Parses the MyCalendarEvents reply with Gson, typing its data as a list of calendar event
 * bookings, with the caller's reader for Date fields.
 */
package output;

import api.ApiResponse;
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventBooking;
import java.util.List;
import com.google.gson.GsonBuilder;
import java.util.Date;

/**
 * The reply envelope of Core/User/MyCalendarEvents: data, errors and the renewed token.
 */
public class MyCalendarEventsOutput extends ApiResponse<List<CalendarEventBooking>> {

    /**
     * Each call builds a new Gson, so the given Date adapter applies only to this parse.
     */
    public static MyCalendarEventsOutput fromJson(String json, com.google.gson.JsonDeserializer<Date> typeAdapter) {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, typeAdapter)
                .create()
                .fromJson(json, MyCalendarEventsOutput.class);
    }
}
