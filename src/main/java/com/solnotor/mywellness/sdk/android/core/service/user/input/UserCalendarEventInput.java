/*
 * Identifies one calendar event by its id and partition date, together with a token, using chained
 * setters and Gson serialization.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class UserCalendarEventInput {

    @SerializedName("calendarEventId")
    protected String calendarEventId;

    /**
     * The type is Integer, so an unset value is omitted rather than sent as 0, while
     * setPartitionDate(0) does write "partitionDate":0.
     */
    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("token")
    protected String token;

    public UserCalendarEventInput setCalendarEventId(String calendarEventId) {
        this.calendarEventId = calendarEventId;
        return this;
    }

    public UserCalendarEventInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public UserCalendarEventInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

}
