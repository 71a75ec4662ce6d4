/*
 * Holds one booking as Gson reads it from JSON, with each field filled from the key named in its
 * annotation and itemDetails nesting a full EventItem. Getters hand back the stored references,
 * and each setter assigns one field and returns this so calls can be chained.
 */
package com.solnotor.mywellness.sdk.android.core.model;

/**
 * A booking item.
 */
public class BookingItem {

    /**
     * Facility identifier
     */
    @com.google.gson.annotations.SerializedName("facilityId")
    protected String facilityId;


    /**
     * External booking id.
     */
    @com.google.gson.annotations.SerializedName("externalBookingId")
    protected String externalBookingId;

    /**
     * Indicates whether apply penalties for this booking
     */
    @com.google.gson.annotations.SerializedName("hasPenaltiesOn")
    protected Boolean hasPenaltiesOn;

    /**
     * Booking item detail
     */
    @com.google.gson.annotations.SerializedName("itemDetails")
    protected EventItem itemDetails;

    public String getExternalBookingId() {
        return externalBookingId;
    }

    public String getFacilityId() {
        return facilityId;
    }

    /**
     * Returns a boxed Boolean that is null when the JSON had no hasPenaltiesOn key; unboxing it
     * directly would throw, so compare with Boolean.TRUE when null should count as false.
     */
    public Boolean getHasPenaltiesOn() {
        return hasPenaltiesOn;
    }

    public EventItem getItemDetails() {
        return itemDetails;
    }

    public BookingItem setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public BookingItem setHasPenaltiesOn(Boolean hasPenaltiesOn) {
        this.hasPenaltiesOn = hasPenaltiesOn;
        return this;
    }

    /**
     * Stores the caller's EventItem itself, not a copy, so later changes to that object show
     * through getItemDetails.
     */
    public BookingItem setItemDetails(EventItem itemDetails) {
        this.itemDetails = itemDetails;
        return this;
    }
}
