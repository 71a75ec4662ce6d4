/*
 * Describes a facility calendar query made of date bounds, a time scope, event types, a room, a
 * staff member, participant flags and a token. Callers chain the setters and send the string that
 * toJson returns. Only six fields have setters here; the others stay null unless set elsewhere,
 * and Gson then leaves them out of the JSON.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.CalendarEventType;
import com.solnotor.mywellness.sdk.android.core.model.CalendarTimeScope;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class FacilityCalendarEventQueryInput {

    /**
     * This list and the single eventType field below both exist and each goes under its own key;
     * setEventType fills only the single one, and no setter is shown for this list.
     */
    @SerializedName("eventTypes")
    protected List<CalendarEventType> eventTypes;

    /**
     * date, dateStart and dateLimit are independent Integers, and nothing here relates them, so a
     * caller must pass a consistent range; an unset one is absent rather than 0.
     */
    @SerializedName("date")
    protected Integer date;

    @SerializedName("dateLimit")
    protected Integer dateLimit;

    @SerializedName("dateStart")
    protected Integer dateStart;

    @SerializedName("timeScope")
    protected CalendarTimeScope timeScope;

    @SerializedName("eventType")
    protected CalendarEventType eventType;

    @SerializedName("doNotLoadParticipants")
    protected Boolean doNotLoadParticipants;

    @SerializedName("showParticipantsDetails")
    protected Boolean showParticipantsDetails;

    @SerializedName("showAlsoEventsWithSyncErrors")
    protected Boolean showAlsoEventsWithSyncErrors;

    @SerializedName("token")
    protected String token;

    @SerializedName("eventTypeId")
    protected String eventTypeId;

    @SerializedName("eqToken")
    protected String eqToken;

    @SerializedName("roomId")
    protected String roomId;

    @SerializedName("room")
    protected String room;

    @SerializedName("staffMember")
    protected String staffMember;

    @SerializedName("roleId")
    protected String roleId;

    @SerializedName("evaluateParticipants")
    protected Boolean evaluateParticipants;

    @SerializedName("liveEvent")
    protected Boolean liveEvent;

    @SerializedName("userOlsonTimeZoneId")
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

    public String toJson() {
        return new Gson().toJson(this);
    }
}
