package models;

import com.google.gson.Gson;

/**
 * The staff context of the signed-in user; UserProfileStore keeps it as its JSON (toString).
 */
public class StaffContext {

    private String facilityId;
    private String staffId;

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
