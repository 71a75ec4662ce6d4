package com.solnotor.mywellness.sdk.android.core.model;

import java.util.Map;

/**
 * User Social Profile
 */
public class UserSocialProfile {

    /**
     * Has Facebook Profile
     */
    @q9.c_2("hasFacebookProfile")
    protected Boolean hasFacebookProfile;


    /**
     * Has Google Profile
     */
    @q9.c_2("hasGoogleProfile")
    protected Boolean hasGoogleProfile;


    /**
     * Profile
     */
    @q9.c_2("profile")
    protected Map<String, String> profile;

    /**
     * Returns the stored map itself, or null. Changes made through it alter this profile.
     */
    public Map<String, String> getProfile() {
        return profile;
    }

}
