package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

/**
 * Staff assignment info
 */
public class StaffAssignment {

    /**
     * Roles
     */
    @com.google.gson.annotations.SerializedName("roles")
    protected List<Role> roles;


    /**
     * Staff Identifier
     */
    @com.google.gson.annotations.SerializedName("staffId")
    protected String staffId;


    /**
     * List roles of the staff
     */
    public List<Role> getRoles(){
        // Returns the stored list itself, or null when no roles were set. Check before iterating.
        return this.roles;
    }


    /**
     * Staff Identifier
     */
    public String getStaffId(){
        return this.staffId;
    }

}
