/*
 * Gson fills result and calendarEventId from a booking reply's JSON; getCalendarEventId returns
 * that id, or null when the key is absent.
 */
package com.solnotor.mywellness.sdk.android.core.model;

public class BookEventResponse {
    @com.google.gson.annotations.SerializedName("result")
    protected BookEventResultTypes result;
    @com.google.gson.annotations.SerializedName("calendarEventId")
    protected String calendarEventId;

    public String getCalendarEventId() {
        return calendarEventId;
    }
}
