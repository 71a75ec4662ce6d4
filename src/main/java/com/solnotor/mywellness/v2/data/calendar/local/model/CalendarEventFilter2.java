/*
 * Plain mutable holder for a calendar filter: id, name, edit flag, last-applied time, an
 * insertion-ordered set of expertise levels, time slots and a sort order, with both collections
 * starting empty rather than null.
 */
package com.solnotor.mywellness.v2.data.calendar.local.model;

import calendar.ClassScheduleItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CalendarEventFilter2 {

    public String id;
    public String name;
    public int isEditable;
    public long lastAppliedDate;

    public Set<CalendarEvent.ExpertiseLevel> expertiseLevels = new LinkedHashSet<>();
    public List<ClassScheduleItem> timeSlots = new ArrayList<>();
    public int sortOrder;
}
