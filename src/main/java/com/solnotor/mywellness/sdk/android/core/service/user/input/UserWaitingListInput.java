/*
 * Builds a query from event types, a start and end day, a limit, a waiting-list flag and a
 * time-zone id, together with a token. The setters chain, and toJson emits the JSON via Gson.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserWaitingListInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("eventTypes")
    protected List<CalendarEventType> eventTypes;

    @SerializedName("fromDay")
    protected Integer fromDay;

    /**
     * No setter is shown for endDay or userOlsonTimeZoneId; unless they are set elsewhere, the
     * JSON bounds the query only by fromDay and limit.
     */
    @SerializedName("endDay")
    protected Integer endDay;

    @SerializedName("limit")
    protected Integer limit;

    @SerializedName("waitingListEvents")
    protected Boolean waitingListEvents;

    @SerializedName("userOlsonTimeZoneId")
    protected String userOlsonTimeZoneId;

    public UserWaitingListInput setEventTypes(List<CalendarEventType> eventTypes) {
        this.eventTypes = eventTypes;
        return this;
    }

    public UserWaitingListInput setFromDay(Integer fromDay) {
        this.fromDay = fromDay;
        return this;
    }

    public UserWaitingListInput setLimit(Integer limit) {
        this.limit = limit;
        return this;
    }

    public UserWaitingListInput setToken(String token) {
        this.token = token;
        return this;
    }

    public UserWaitingListInput setWaitingListEvents(Boolean waitingListEvents) {
        this.waitingListEvents = waitingListEvents;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
