package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType;
import com.solnotor.mywellness.sdk.android.core.model.CalendarTimeScope;

import java.util.List;

import q9.JsonFieldName;

/**
 * Query body for facility calendar events. Only fields set through the setters, or by a subclass,
 * reach the JSON, because nulls are dropped.
 */
public class FacilityCalendarEventQueryInput {

    /**
     * eventTypes (a list) and eventType (a single value) are separate keys. Both are sent if both
     * are set.
     */
    @JsonFieldName("eventTypes")
    protected List<CalendarEventType> eventTypes;

    @JsonFieldName("date")
    protected Integer date;

    @JsonFieldName("dateLimit")
    protected Integer dateLimit;

    @JsonFieldName("dateStart")
    protected Integer dateStart;

    @JsonFieldName("timeScope")
    protected CalendarTimeScope timeScope;

    @JsonFieldName("eventType")
    protected CalendarEventType eventType;

    @JsonFieldName("doNotLoadParticipants")
    protected Boolean doNotLoadParticipants;

    @JsonFieldName("showParticipantsDetails")
    protected Boolean showParticipantsDetails;

    @JsonFieldName("showAlsoEventsWithSyncErrors")
    protected Boolean showAlsoEventsWithSyncErrors;

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("eventTypeId")
    protected String eventTypeId;

    @JsonFieldName("eqToken")
    protected String eqToken;

    @JsonFieldName("roomId")
    protected String roomId;

    @JsonFieldName("room")
    protected String room;

    @JsonFieldName("staffMember")
    protected String staffMember;

    @JsonFieldName("roleId")
    protected String roleId;

    @JsonFieldName("evaluateParticipants")
    protected Boolean evaluateParticipants;

    @JsonFieldName("liveEvent")
    protected Boolean liveEvent;

    @JsonFieldName("userOlsonTimeZoneId")
    protected String userOlsonTimeZoneId;

    public FacilityCalendarEventQueryInput setDate(Integer date) {
        this.date = date;
        return this;
    }

    public FacilityCalendarEventQueryInput setDateLimit(Integer dateLimit) {
        this.dateLimit = dateLimit;
        return this;
    }

    public FacilityCalendarEventQueryInput setDateStart(Integer dateStart) {
        this.dateStart = dateStart;
        return this;
    }

    /**
     * Gson writes the enum as a JSON string.
     */
    public FacilityCalendarEventQueryInput setEventType(CalendarEventType eventType) {
        this.eventType = eventType;
        return this;
    }

    public FacilityCalendarEventQueryInput setTimeScope(CalendarTimeScope timeScope) {
        this.timeScope = timeScope;
        return this;
    }

    public FacilityCalendarEventQueryInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Boolean flags left null are omitted rather than sent as false. The date fields go out as
     * plain numbers, unchanged.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
