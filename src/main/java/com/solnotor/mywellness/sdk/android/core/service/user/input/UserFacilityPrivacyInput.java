/*
 * Sends privacy switches keyed by name for a facility id, together with a token. The setters
 * chain, and toJson serializes the object via Gson.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserStatusTypes;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class UserFacilityPrivacyInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("facilityUrl")
    protected String facilityUrl;

    /**
     * Maps each setting name to a Boolean: {"x":true} becomes "privacySettings":{"x":true}, and
     * the map is kept by reference.
     */
    @SerializedName("privacySettings")
    protected Map<String, Boolean> privacySettings;

    /**
     * facilityUrl, status and the email flag have no setter here and appear in the JSON only if
     * they are set elsewhere.
     */
    @SerializedName("status")
    protected FacilityUserStatusTypes status;

    @SerializedName("sendEmailToDeleteFacilityUserData")
    protected Boolean sendEmailToDeleteFacilityUserData;

    public UserFacilityPrivacyInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public UserFacilityPrivacyInput setPrivacySettings(Map<String, Boolean> privacySettings) {
        this.privacySettings = privacySettings;
        return this;
    }

    public UserFacilityPrivacyInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
