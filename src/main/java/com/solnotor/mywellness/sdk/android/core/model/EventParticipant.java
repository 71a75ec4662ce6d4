/*
 * Describes one participant of an event as Gson reads it from JSON: who booked, when booking,
 * check-in, joining and completion happened, and the participant's rating and station. Only
 * participated and rating are exposed through getters; the other protected fields are reachable
 * from subclasses or same-package code.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.ClientApplicationTypes;

import java.util.Date;

/**
 * Event Participant.
 */
public class EventParticipant {

    @com.google.gson.annotations.SerializedName("addedFromExercise")
    protected Boolean addedFromExercise;


    @com.google.gson.annotations.SerializedName("bookedByStaffFirstName")
    protected String bookedByStaffFirstName;


    @com.google.gson.annotations.SerializedName("bookedByStaffId")
    protected String bookedByStaffId;


    @com.google.gson.annotations.SerializedName("bookedByStaffLastName")
    protected String bookedByStaffLastName;


    @com.google.gson.annotations.SerializedName("bookedOn")
    protected Date bookedOn;


    @com.google.gson.annotations.SerializedName("checkedInOn")
    protected Date checkedInOn;


    /**
     * doneFromApp and joinedFromApp use ClientApplicationTypes from the common model package; an
     * unknown JSON value becomes null under Gson's default enum handling.
     */
    @com.google.gson.annotations.SerializedName("doneFromApp")
    protected ClientApplicationTypes doneFromApp;


    @com.google.gson.annotations.SerializedName("doneOn")
    protected Date doneOn;


    @com.google.gson.annotations.SerializedName("idCr")
    protected Integer idCr;


    @com.google.gson.annotations.SerializedName("joinedFromApp")
    protected ClientApplicationTypes joinedFromApp;


    @com.google.gson.annotations.SerializedName("joinedOn")
    protected Date joinedOn;


    @com.google.gson.annotations.SerializedName("notes")
    protected String notes;


    @com.google.gson.annotations.SerializedName("participated")
    protected Boolean participated;


    @com.google.gson.annotations.SerializedName("position")
    protected Integer position;


    @com.google.gson.annotations.SerializedName("rating")
    protected Rating rating;


    /**
     * Station
     */
    @com.google.gson.annotations.SerializedName("station")
    protected String station;


    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;

    /**
     * Null when the JSON had no participated key, so callers must not unbox it directly.
     */
    public Boolean getParticipated() {
        return participated;
    }

    /**
     * Returns the nested Rating object itself, or null if the JSON had none.
     */
    public Rating getRating() {
        return rating;
    }
}
