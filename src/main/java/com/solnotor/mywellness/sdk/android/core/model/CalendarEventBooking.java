/*
 * Groups one booking's facility id and name with three nested objects (an event item, staff data
 * and participant data), which Gson builds from the JSON keys named in the annotations. The
 * getters return those objects themselves, so a caller's changes to them show through this
 * booking, and a missing key makes its getter return null.
 */
package com.solnotor.mywellness.sdk.android.core.model;

public class CalendarEventBooking {
    @com.google.gson.annotations.SerializedName("facilityId")
    protected String facilityId;
    @com.google.gson.annotations.SerializedName("facilityName")
    protected String facilityName;
    @com.google.gson.annotations.SerializedName("calendarEventItem")
    protected EventItem calendarEventItem;
    @com.google.gson.annotations.SerializedName("staffData")
    protected StaffData staffData;
    @com.google.gson.annotations.SerializedName("participantData")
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
