/*
 * Sends per-facility Boolean settings with a token as a chained-setter Gson body.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class UserFacilitySettingsInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("settings")
    protected Map<String, Boolean> settings;

    public UserFacilitySettingsInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    /**
     * Stores the given map itself, so a null map drops "settings" and an empty map writes
     * "settings":{}.
     */
    public UserFacilitySettingsInput setSettings(Map<String, Boolean> settings) {
        this.settings = settings;
        return this;
    }

    public UserFacilitySettingsInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
