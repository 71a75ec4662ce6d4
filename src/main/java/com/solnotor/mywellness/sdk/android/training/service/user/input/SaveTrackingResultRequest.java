/*
 * Carries a tracking activity's result as a facility id and an EventInput, under the JSON keys
 * facilityId and event. Unlike the chaining setters of the other requests here, its setters return
 * nothing, and its getters read each value back.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call SaveTrackingActivityResult.
 */
public class SaveTrackingResultRequest extends BaseRequest {

    @SerializedName("facilityId")
    private String facilityId;

    @SerializedName("event")
    private EventInput event;

    public String getFacilityId() {
        return facilityId;
    }

    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    public EventInput getEvent() {
        return event;
    }

    /**
     * The event is kept by reference, so changes made to it later show in the request.
     */
    public void setEvent(EventInput event) {
        this.event = event;
    }
}
