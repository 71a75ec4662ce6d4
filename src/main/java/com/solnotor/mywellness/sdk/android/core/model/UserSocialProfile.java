/*
 * Holds a user's social profile flags and a string-to-string profile map as Gson reads them from
 * JSON; only the map has a getter.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.Map;

/**
 * User Social Profile
 */
public class UserSocialProfile {

    /**
     * Has Facebook Profile
     */
    @com.google.gson.annotations.SerializedName("hasFacebookProfile")
    protected Boolean hasFacebookProfile;


    /**
     * Has Google Profile
     */
    @com.google.gson.annotations.SerializedName("hasGoogleProfile")
    protected Boolean hasGoogleProfile;


    /**
     * Profile
     */
    @com.google.gson.annotations.SerializedName("profile")
    protected Map<String, String> profile;

    /**
     * Returns the map itself, so changes made through it affect this object.
     */
    public Map<String, String> getProfile() {
        return profile;
    }

}
