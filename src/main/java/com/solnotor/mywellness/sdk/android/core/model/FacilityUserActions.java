package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

/**
 * Facility User Actions
 */
public class FacilityUserActions {

    /**
     * Facility Id
     */
    @com.google.gson.annotations.SerializedName("facilityId")
    protected String facilityId;


    /**
     * Facility User Actions
     */
    @com.google.gson.annotations.SerializedName("facilitiesUserActions")
    protected List<String> facilitiesUserActions;


    /**
     * Facility Id
     */
    public String getFacilityId(){
        return this.facilityId;
    }


    /**
     * Facility User Actions
     */
    public List<String> getFacilitiesUserActions(){
        // Returns the stored list itself, or null. Entries are plain Strings, and duplicates are
        // not filtered.
        return this.facilitiesUserActions;
    }

}
