/*
 * Builds a booking request from a token and a user id, a facility and a staff member, a partition
 * date and a start hour and minutes, plus notes, instructions, participation and payment fields.
 * Setters chain, and toJson serializes the object with Gson, omitting whatever is still null.
 */
package com.solnotor.mywellness.sdk.android.core.service.service.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ServiceBookingInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("doNotSyncOnThirdParties")
    protected Boolean doNotSyncOnThirdParties;

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("staffId")
    protected String staffId;

    /**
     * Hour and minutes are separate keys: for 9:30 call setStartHour(9).setStartMinutes(30),
     * giving "startHour":9 and "startMinutes":30. Neither value is range-checked here.
     */
    @SerializedName("startHour")
    protected Integer startHour;

    @SerializedName("startMinutes")
    protected Integer startMinutes;

    /**
     * Notes, instructions, participated, paymentId and doNotSyncOnThirdParties have no setter
     * here; unless set elsewhere they stay null and are absent from the JSON.
     */
    @SerializedName("notes")
    protected String notes;

    @SerializedName("instructions")
    protected String instructions;

    @SerializedName("participated")
    protected Boolean participated;

    @SerializedName("paymentId")
    protected String paymentId;

    public ServiceBookingInput setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public ServiceBookingInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public ServiceBookingInput setStaffId(String staffId) {
        this.staffId = staffId;
        return this;
    }

    public ServiceBookingInput setStartHour(Integer startHour) {
        this.startHour = startHour;
        return this;
    }

    public ServiceBookingInput setStartMinutes(Integer startMinutes) {
        this.startMinutes = startMinutes;
        return this;
    }

    public ServiceBookingInput setToken(String token) {
        this.token = token;
        return this;
    }

    public ServiceBookingInput setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
