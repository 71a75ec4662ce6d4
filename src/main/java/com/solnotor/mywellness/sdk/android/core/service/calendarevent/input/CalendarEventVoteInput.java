/*
 * Collects votes, a comment, a partition date and a token into one request body serialized by
 * Gson; setters chain by returning this.
 */
package com.solnotor.mywellness.sdk.android.core.service.calendarevent.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class CalendarEventVoteInput {

    @SerializedName("partitionDate")
    protected Integer partitionDate;

    @SerializedName("token")
    protected String token;

    @SerializedName("votes")
    protected Map<String, Integer> votes;

    @SerializedName("comment")
    protected String comment;

    public CalendarEventVoteInput setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public CalendarEventVoteInput setPartitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }

    public CalendarEventVoteInput setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Keeps the caller's map reference, so entries changed before toJson appear in the output; a
     * map {"a":4} becomes "votes":{"a":4}.
     */
    public CalendarEventVoteInput setVotes(Map<String, Integer> votes) {
        this.votes = votes;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
