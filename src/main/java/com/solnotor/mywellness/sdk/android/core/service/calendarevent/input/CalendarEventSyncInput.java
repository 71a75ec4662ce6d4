/*
 * Builds a sync request body from a partition date, a token, a user id and a third-party sync
 * flag, which toJson serializes with Gson.
 */
package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class CalendarEventSyncInput {

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("token")
    protected String token;

    @SerializedName("userId")
    protected String userId;

    /**
     * No setter is shown here; left null, the key is dropped from the output by Gson's defaults
     * rather than written as false.
     */
    @SerializedName("doNotSyncOnThirdParties")
    protected Boolean doNotSyncOnThirdParties;

    public CalendarEventSyncInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public CalendarEventSyncInput setToken(String token) {
        this.token = token;
        return this;
    }

    public CalendarEventSyncInput setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
