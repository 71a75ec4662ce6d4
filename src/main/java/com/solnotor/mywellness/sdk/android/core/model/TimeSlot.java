/*
 * Describes a start time as separate hour and minute Integers plus a list of staff strings, read
 * from JSON by Gson or built with chaining setters; 9:30 is startHour 9 and startMinutes 30.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

public class TimeSlot {
    @com.google.gson.annotations.SerializedName("startHour")
    protected Integer startHour;
    @com.google.gson.annotations.SerializedName("startMinutes")
    protected Integer startMinutes;
    @com.google.gson.annotations.SerializedName("staffs")
    protected List<String> staffs;

    public List<String> getStaffs() {
        return staffs;
    }

    public Integer getStartHour() {
        return startHour;
    }

    public Integer getStartMinutes() {
        return startMinutes;
    }

    public TimeSlot setStaffs(List<String> value) {
        staffs = value;
        return this;
    }

    /**
     * No range check: setStartHour(25) is stored as 25.
     */
    public TimeSlot setStartHour(Integer value) {
        startHour = value;
        return this;
    }

    public TimeSlot setStartMinutes(Integer value) {
        startMinutes = value;
        return this;
    }
}
