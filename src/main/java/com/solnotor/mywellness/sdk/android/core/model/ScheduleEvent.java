package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.ExpertiseLevelTypes;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ScheduleEvent model
 */
public class ScheduleEvent {

    /**
     * Identify the types for an activity on the schedule (event).
     */
    @SerializedName("scheduleType")
    protected ScheduleType scheduleType;

    /**
     * Boxed Boolean, so a key missing from the JSON leaves this null rather than false. Treat null
     * as unset.
     */
    @SerializedName("notifyUsersAboutThisEvent")
    protected Boolean notifyUsersAboutThisEvent;

    /**
     * Group identifiers as integers. This is null when the key is absent, which is not the same as
     * an empty list sent by the server.
     */
    @SerializedName("bookingAvailableForGroups")
    protected List<Integer> bookingAvailableForGroups;

    /**
     * Elements are typed only as Object, so Gson fills them with its generic maps, lists, strings
     * and numbers rather than model classes.
     */
    @SerializedName("synchronizationItems")
    protected List<Object> synchronizationItems;

    @SerializedName("skus")
    protected List<Sku> skus;

    /**
     * If set the activity (event) is started automatically by the system
     */
    @SerializedName("autoStartEvent")
    protected Boolean autoStartEvent;

    @SerializedName("physicalActivityProfileId")
    protected String physicalActivityProfileId;

    /**
     * Free-form string-to-string pairs. This is null when the key is absent.
     */
    @SerializedName("extData")
    protected Map<String, String> extData;

    /**
     * Notes or description of the activity
     */
    @SerializedName("notes")
    protected String notes;

    @SerializedName("synchronizationStatus")
    protected SynchronizationStatusTypesResult synchronizationStatus;

    /**
     * Boxed Integer, so an absent key gives null rather than zero.
     */
    @SerializedName("targetParticipants")
    protected Integer targetParticipants;

    /**
     * List of tags attached to the event
     */
    @SerializedName("tags")
    protected Set<String> tags;

    /**
     * The effective date when the event or training has started
     */
    @SerializedName("actualizedStartDateTime")
    protected Date actualizedStartDateTime;

    /**
     * Flag that indicate if the event is considered as a live event
     */
    @SerializedName("liveEvent")
    protected Boolean liveEvent;

    /**
     * Name of the activity
     */
    @SerializedName("name")
    protected String name;

    /**
     * Name of the room where the activity takes place
     */
    @SerializedName("room")
    protected String room;

    /**
     * ID of the room where the activity takes place
     */
    @SerializedName("roomId")
    protected String roomId;

    /**
     * Recurrency pattern (if any)
     */
    @SerializedName("recurrence")
    protected Unit recurrence;

    /**
     * Unit of the repeat interval, read together with the count in recurrencyRepeatValue.
     */
    @SerializedName("recurrencyRepeatEvery")
    protected RecurrencyRepeatEveryTypes recurrencyRepeatEvery;

    /**
     * Value of the number of recurrencies.
     */
    @SerializedName("recurrencyRepeatValue")
    protected Integer recurrencyRepeatValue;

    /**
     * Activity type
     */
    @SerializedName("calendarEventType")
    protected CalendarEventType calendarEventType;

    /**
     * Uses the expertise levels from the common model package rather than a type of this package.
     */
    @SerializedName("classLevel")
    protected ExpertiseLevelTypes classLevel;

    /**
     * ID linked to the calendarEventType property
     */
    @SerializedName("eventTypeId")
    protected String eventTypeId;

    @SerializedName("assignedTo")
    protected String assignedTo;

    /**
     * User Id related to property assignedTo
     */
    @SerializedName("assignedToUserId")
    protected String assignedToUserId;

    @SerializedName("assignedToDescription")
    protected String assignedToDescription;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("pictureUrl")
    protected String pictureUrl;

    /**
     * Flag that indicate if the event is enable for booking.
     */
    @SerializedName("bookingAvailable")
    protected Boolean bookingAvailable;

    /**
     * Maximum number of class participants
     */
    @SerializedName("maxParticipants")
    protected Integer maxParticipants;

    /**
     * Instructions and description related to class booking
     */
    @SerializedName("instructions")
    protected String instructions;

    /**
     * Boolean flag that specifies if the class has a recurrency pattern or not
     */
    @SerializedName("isSingleOccurrence")
    protected Boolean isSingleOccurrence;

    /**
     * Time unit of timeInAdvanceValue
     */
    @SerializedName("timeInAdvanceType")
    protected ClassBookingTimeInAdvanceTypes timeInAdvanceType;

    /**
     * Time before the class starts when the booking is enabled
     */
    @SerializedName("timeInAdvanceValue")
    protected Integer timeInAdvanceValue;

    /**
     * Number of days before the class that the booking is enabled
     */
    @SerializedName("bookingDaysInAdvance")
    protected Integer bookingDaysInAdvance;

    /**
     * Flag that identify if booking for that class has a waiting list in case of reached
     * maxParticipants
     */
    @SerializedName("bookingHasWaitingList")
    protected Boolean bookingHasWaitingList;

    /**
     * This is the only field here with an accessor. The rest have none in this class and are
     * filled only through Gson.
     */
    @SerializedName("layout")
    protected EventLayout layout;

    /**
     * Number of absences' strikes in a certain time span after that a penalty is applied
     */
    @SerializedName("strikesToGetPenalty")
    protected Integer strikesToGetPenalty;

    /**
     * Window of time, counted in days starting from today, to accumulate the number of absences
     */
    @SerializedName("strikeDaysEvaluation")
    protected Integer strikeDaysEvaluation;

    /**
     * Time span, starting from today, to complete the booking restrictions
     */
    @SerializedName("penaltyExpirationDays")
    protected Integer penaltyExpirationDays;

    /**
     * Returns null when the JSON had no "layout" key.
     */
    public EventLayout getLayout() {
        return layout;
    }
}
