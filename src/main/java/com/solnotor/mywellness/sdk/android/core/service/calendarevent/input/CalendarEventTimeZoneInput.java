/*
 * Carries a partition date, a token and a user time-zone id as a chained-setter request body that
 * toJson turns into JSON.
 */
package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class CalendarEventTimeZoneInput {

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("token")
    protected String token;

    @SerializedName("userOlsonTimeZoneId")
    protected String userOlsonTimeZoneId;

    public CalendarEventTimeZoneInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public CalendarEventTimeZoneInput setToken(String token) {
        this.token = token;
        return this;
    }

    public CalendarEventTimeZoneInput setUserOlsonTimeZoneId(String userOlsonTimeZoneId) {
        this.userOlsonTimeZoneId = userOlsonTimeZoneId;
        return this;
    }

    /**
     * Each call uses a new default Gson, which omits null fields, so after only setToken("t") the
     * result is {"token":"t"}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
