package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * PrivacySetting model
 */
public class PrivacySetting {

    /**
     * Key of the privacy setting
     */
    @SerializedName("key")
    protected String key;

    /**
     * Flag if the value of setting should be true
     */
    @SerializedName("isMandatory")
    protected Boolean isMandatory;

    /**
     * Title of the setting that must be shown to users
     */
    @SerializedName("title")
    protected String title;

    /**
     * No accessor reads this or acceptedForExistingUser. Both are boxed, so null differs from
     * false.
     */
    @SerializedName("acceptedForNewUser")
    protected Boolean acceptedForNewUser;

    /**
     * Flag to identify the settings managed by the platform.
     */
    @SerializedName("isDefaultPlatformSetting")
    protected Boolean isDefaultPlatformSetting;

    @SerializedName("acceptedForExistingUser")
    protected Boolean acceptedForExistingUser;

    /**
     * Null when the key is missing, so do not unbox without a check.
     */
    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

}
