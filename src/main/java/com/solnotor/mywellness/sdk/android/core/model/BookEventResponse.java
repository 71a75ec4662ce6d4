package com.solnotor.mywellness.sdk.android.core.model;

/**
 * calendarEventId is a plain string and may be null.
 */
public class BookEventResponse {
    @q9.c_2("result")
    protected BookEventResultTypes result;
    @q9.c_2("calendarEventId")
    protected String calendarEventId;

    public String getCalendarEventId() {
        return calendarEventId;
    }
}
