package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

import com.google.gson.Gson;

import q9.JsonFieldName;

/**
 * Request body carrying partitionDate and token. Gson takes each key from the Java field name.
 */
public class CalendarEventEqTokenInput {

    @JsonFieldName("eqToken")
    protected String eqToken;

    @JsonFieldName("partitionDate")
    protected Integer partitionDate;

    @JsonFieldName("token")
    protected String token;

    public CalendarEventEqTokenInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public CalendarEventEqTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Null fields are dropped, so an unset value produces no key at all.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
