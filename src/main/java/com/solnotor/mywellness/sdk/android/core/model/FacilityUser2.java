/*
 * Holds one user's record at a facility as Gson reads it from JSON: ids, a token, groups, assigned
 * staff, a privacySettings object, membership and a chain flag. Getters expose the external id,
 * the groups list and the privacy settings, and absent keys leave fields null.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

public class FacilityUser2 {
    @com.google.gson.annotations.SerializedName("facilityUserId")
    protected String facilityUserId;
    @com.google.gson.annotations.SerializedName("externalId")
    protected String externalId;
    @com.google.gson.annotations.SerializedName("permanentToken")
    protected String permanentToken;
    @com.google.gson.annotations.SerializedName("groups")
    protected List<Group> groups;
    /**
     * Typed as Object, so Gson fills it with generic maps, lists, strings, numbers and booleans
     * rather than a model class.
     */
    @com.google.gson.annotations.SerializedName("assignedStaffs")
    protected List<Object> assignedStaffs;
    @com.google.gson.annotations.SerializedName("privacySettings")
    protected FacilityDetails privacySettings;
    @com.google.gson.annotations.SerializedName("membership")
    protected Membership membership;
    @com.google.gson.annotations.SerializedName("isChainUser")
    protected Boolean isChainUser;

    public String getExternalId() {
        return externalId;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public FacilityDetails getPrivacySettings() {
        return privacySettings;
    }
}
