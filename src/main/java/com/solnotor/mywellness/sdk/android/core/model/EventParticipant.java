package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.ClientApplicationTypes;

import java.util.Date;

/**
 * Event Participant.
 */
public class EventParticipant {

    @q9.c_2("addedFromExercise")
    protected Boolean addedFromExercise;


    @q9.c_2("bookedByStaffFirstName")
    protected String bookedByStaffFirstName;


    @q9.c_2("bookedByStaffId")
    protected String bookedByStaffId;


    @q9.c_2("bookedByStaffLastName")
    protected String bookedByStaffLastName;


    @q9.c_2("bookedOn")
    protected Date bookedOn;


    @q9.c_2("checkedInOn")
    protected Date checkedInOn;


    @q9.c_2("doneFromApp")
    protected ClientApplicationTypes doneFromApp;


    @q9.c_2("doneOn")
    protected Date doneOn;


    @q9.c_2("idCr")
    protected Integer idCr;


    @q9.c_2("joinedFromApp")
    protected ClientApplicationTypes joinedFromApp;


    @q9.c_2("joinedOn")
    protected Date joinedOn;


    @q9.c_2("notes")
    protected String notes;


    @q9.c_2("participated")
    protected Boolean participated;


    @q9.c_2("position")
    protected Integer position;


    @q9.c_2("rating")
    protected Rating rating;


    /**
     * Station
     */
    @q9.c_2("station")
    protected String station;


    @q9.c_2("userId")
    protected String userId;

    /**
     * A Boolean that may be null. Unboxing it in a condition throws NullPointerException.
     */
    public Boolean getParticipated() {
        return participated;
    }

    /**
     * Null when no rating is present. Most other fields in this class have no accessors.
     */
    public Rating getRating() {
        return rating;
    }
}
