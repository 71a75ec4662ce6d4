package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

/**
 * List of Facility
 */
public class FacilityList {

    /**
     * Facilities Info
     */
    @com.google.gson.annotations.SerializedName("facilities")
    protected List<Facility3> facilities;


    /**
     * List of the Facilities Detail
     */
    public List<Facility3> getFacilities(){
        // Returns the stored list itself, or null if no facilities were set.
        return this.facilities;
    }

}
