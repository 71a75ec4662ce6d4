package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

/**
 * startHour and startMinutes are boxed and unchecked, so either may be null or outside a clock
 * range. Unbox only after a null check.
 */
public class TimeSlot {
    @q9.c_2("startHour")
    protected Integer startHour;
    @q9.c_2("startMinutes")
    protected Integer startMinutes;
    @q9.c_2("staffs")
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

    public TimeSlot setStartHour(Integer value) {
        startHour = value;
        return this;
    }

    public TimeSlot setStartMinutes(Integer value) {
        startMinutes = value;
        return this;
    }
}
