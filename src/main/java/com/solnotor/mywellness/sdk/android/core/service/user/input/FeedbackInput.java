/*
 * Builds a feedback body by chaining setters that all return this; five are named after their
 * field with no set prefix, while the token uses setToken. toJson writes facility id, subject,
 * text, topic, enum type and token under their @SerializedName keys, dropping any left null.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.FeedbackTypes;

import com.google.gson.annotations.SerializedName;

public class FeedbackInput {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("subject")
    protected String subject;

    @SerializedName("feedback")
    protected String feedback;

    @SerializedName("topic")
    protected String topic;

    @SerializedName("type")
    protected FeedbackTypes type;

    @SerializedName("token")
    protected String token;

    public FeedbackInput facilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FeedbackInput subject(String subject) {
        this.subject = subject;
        return this;
    }

    public FeedbackInput feedback(String feedback) {
        this.feedback = feedback;
        return this;
    }

    public FeedbackInput topic(String topic) {
        this.topic = topic;
        return this;
    }

    public FeedbackInput type(FeedbackTypes type) {
        this.type = type;
        return this;
    }

    public FeedbackInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
