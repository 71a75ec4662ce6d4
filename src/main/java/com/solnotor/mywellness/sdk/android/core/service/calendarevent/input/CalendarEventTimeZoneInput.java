package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

import com.google.gson.Gson;

import q9.JsonFieldName;

/**
 * Gson names keys after the fields, so renaming a field changes its JSON key.
 */
public class CalendarEventTimeZoneInput {

    @JsonFieldName("partitionDate")
    protected Integer partitionDate;

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("userOlsonTimeZoneId")
    protected String userOlsonTimeZoneId;

    public CalendarEventTimeZoneInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public CalendarEventTimeZoneInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Unset fields stay null and are left out.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
