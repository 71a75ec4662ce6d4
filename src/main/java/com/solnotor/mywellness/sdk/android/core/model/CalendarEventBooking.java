package com.solnotor.mywellness.sdk.android.core.model;

/**
 * Event, staff and participant data are separate nested objects, and each may be null. Check each
 * one before dereferencing it.
 */
public class CalendarEventBooking {
    @q9.c_2("facilityId")
    protected String facilityId;
    @q9.c_2("facilityName")
    protected String facilityName;
    @q9.c_2("calendarEventItem")
    protected EventItem calendarEventItem;
    @q9.c_2("staffData")
    protected StaffData staffData;
    @q9.c_2("participantData")
    protected EventParticipant2 participantData;

    public EventItem getCalendarEventItem() {
        return calendarEventItem;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public EventParticipant2 getParticipantData() {
        return participantData;
    }

    public StaffData getStaffData() {
        return staffData;
    }
}
