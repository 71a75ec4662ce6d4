package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

public class FacilityUser2 {
    @q9.c_2("facilityUserId")
    protected String facilityUserId;
    @q9.c_2("externalId")
    protected String externalId;
    @q9.c_2("permanentToken")
    protected String permanentToken;
    @q9.c_2("groups")
    protected List<Group> groups;
    /**
     * assignedStaffs is typed List<Object>, so its elements carry no static type. Any use needs a
     * runtime type check and cast.
     */
    @q9.c_2("assignedStaffs")
    protected List<Object> assignedStaffs;
    @q9.c_2("privacySettings")
    protected FacilityDetails privacySettings;
    @q9.c_2("membership")
    protected Membership membership;
    @q9.c_2("isChainUser")
    protected Boolean isChainUser;

    public String getExternalId() {
        return externalId;
    }

    /**
     * getGroups returns the stored list itself and may return null.
     */
    public List<Group> getGroups() {
        return groups;
    }

    public FacilityDetails getPrivacySettings() {
        return privacySettings;
    }
}
