package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType;

import java.util.List;

import q9.JsonFieldName;

public class UserWaitingListInput {

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("eventTypes")
    protected List<CalendarEventType> eventTypes;

    /**
     * fromDay, endDay and limit are sent as given. No range or ordering check is done here.
     */
    @JsonFieldName("fromDay")
    protected Integer fromDay;

    @JsonFieldName("endDay")
    protected Integer endDay;

    @JsonFieldName("limit")
    protected Integer limit;

    @JsonFieldName("waitingListEvents")
    protected Boolean waitingListEvents;

    @JsonFieldName("userOlsonTimeZoneId")
    protected String userOlsonTimeZoneId;

    /**
     * Stores the list reference. A null list omits eventTypes, while an empty list is sent as an
     * empty array.
     */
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
