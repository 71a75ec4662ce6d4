/*
 * Asks for a tracking activity's result details. It names the activity by trackingActivityId and
 * performedDate and carries an includeDetails flag. All three values are boxed types, so each can
 * stay null, and each setter returns this for chaining.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call GetTrackingActivityResultDetails.
 */
public class UpdateTrackingActivityRequest extends BaseRequest {

    @SerializedName("includeDetails")
    private Boolean includeDetails;

    @SerializedName("trackingActivityId")
    private String trackingActivityId;

    /**
     * A Long, so the date goes out as a plain JSON number and not as a Gson date string. Its unit
     * is whatever the caller passes to setPerformedDate.
     */
    @SerializedName("performedDate")
    private Long performedDate;

    public UpdateTrackingActivityRequest setIncludeDetails(Boolean includeDetails) {
        this.includeDetails = includeDetails;
        return this;
    }

    public UpdateTrackingActivityRequest setTrackingActivityId(String trackingActivityId) {
        this.trackingActivityId = trackingActivityId;
        return this;
    }

    public UpdateTrackingActivityRequest setPerformedDate(Long performedDate) {
        this.performedDate = performedDate;
        return this;
    }
}
