/*
 * Holds an event token, a partition date and a token, and serializes them to JSON with Gson; each
 * setter returns this so calls chain.
 */
package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class CalendarEventEqTokenInput {

    /**
     * No setter is shown for this field, so unless it is set elsewhere it stays null and Gson
     * omits it.
     */
    @SerializedName("eqToken")
    protected String eqToken;

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("token")
    protected String token;

    public CalendarEventEqTokenInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public CalendarEventEqTokenInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
