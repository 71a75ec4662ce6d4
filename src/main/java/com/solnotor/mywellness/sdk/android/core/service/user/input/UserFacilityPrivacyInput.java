package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.FacilityUserStatusTypes;

import java.util.Map;

import q9.JsonFieldName;

public class UserFacilityPrivacyInput {

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("facilityId")
    protected String facilityId;

    @JsonFieldName("facilityUrl")
    protected String facilityUrl;

    /**
     * Written as a JSON object mapping strings to booleans. Entries whose value is null are
     * dropped by Gson's default null handling.
     */
    @JsonFieldName("privacySettings")
    protected Map<String, Boolean> privacySettings;

    @JsonFieldName("status")
    protected FacilityUserStatusTypes status;

    @JsonFieldName("sendEmailToDeleteFacilityUserData")
    protected Boolean sendEmailToDeleteFacilityUserData;

    public UserFacilityPrivacyInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    /**
     * Keeps the caller's map reference, so edits made to the map before toJson appear in the
     * output.
     */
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
