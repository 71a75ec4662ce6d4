/*
 * Body for an equipment-based activity search. It adds a details flag, a facility id, an integer
 * equipmentNAttr and from/to integers to the inherited token. It has no serializer of its own: the
 * inherited getBody passes the runtime object to Gson, so these fields and the token are all
 * written when non-null.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call SearchPhysicalActivitiesByEquipment.
 */
public class ActivityByEquipmentRequest extends BaseRequest {

    @SerializedName("includeDetails")
    private Boolean includeDetails;

    @SerializedName("facilityId")
    private String facilityId;

    @SerializedName("equipmentNAttr")
    private Integer equipmentNAttr;

    @SerializedName("from")
    private Integer from;

    @SerializedName("to")
    private Integer to;

    /**
     * The setters here return this class, but the inherited setToken returns BaseRequest. In a
     * chain, call setToken last, or the chain loses access to these setters.
     */
    public ActivityByEquipmentRequest setIncludeDetails(Boolean includeDetails) {
        this.includeDetails = includeDetails;
        return this;
    }

    public ActivityByEquipmentRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public ActivityByEquipmentRequest setEquipmentNAttr(Integer equipmentNAttr) {
        this.equipmentNAttr = equipmentNAttr;
        return this;
    }

    /**
     * from and to are sent as given, with no check between them.
     */
    public ActivityByEquipmentRequest setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public ActivityByEquipmentRequest setTo(Integer to) {
        this.to = to;
        return this;
    }
}
