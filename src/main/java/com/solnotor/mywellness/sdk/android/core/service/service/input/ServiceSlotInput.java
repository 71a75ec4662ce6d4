/*
 * Describes a service slot with the booking's token, user, partition date, facility, staff and
 * start-time fields but without notes or payment. Chained setters fill it, and toJson emits the
 * JSON.
 */
package com.solnotor.mywellness.sdk.android.core.service.service.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ServiceSlotInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    /**
     * No setter is shown for this flag; it stays null and is omitted unless set elsewhere.
     */
    @SerializedName("doNotSyncOnThirdParties")
    protected Boolean doNotSyncOnThirdParties;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("staffId")
    protected String staffId;

    /**
     * The start time is split across two fields: 14:05 is setStartHour(14) then
     * setStartMinutes(5). If either is left null its key is dropped, so the JSON carries only the
     * half that was set.
     */
    @SerializedName("startHour")
    protected Integer startHour;

    @SerializedName("startMinutes")
    protected Integer startMinutes;

    public ServiceSlotInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public ServiceSlotInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public ServiceSlotInput setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public ServiceSlotInput setStartHour(Integer startHour) {
        this.startHour = startHour;
        return this;
    }

    public ServiceSlotInput setStartMinutes(Integer startMinutes) {
        this.startMinutes = startMinutes;
        return this;
    }

    public ServiceSlotInput setToken(String token) {
        this.token = token;
        return this;
    }

    public ServiceSlotInput setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
