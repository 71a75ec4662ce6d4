/*
 * Holds one consent record that Gson fills from JSON: the key it concerns, whether it was
 * accepted, who acted, from which client, and when. setAccepted returns this, so calls can be
 * chained.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * ConsentAcceptance model
 */
public class ConsentAcceptance {

    @SerializedName("key")
    protected String key;

    @SerializedName("accepted")
    protected Boolean accepted;

    @SerializedName("clientIp")
    protected String clientIp;

    @SerializedName("clientApplication")
    protected String clientApplication;

    @SerializedName("userIdWhoDidIt")
    protected String userIdWhoDidIt;

    @SerializedName("userIdWhoDidItDisplayName")
    protected String userIdWhoDidItDisplayName;

    @SerializedName("doneOn")
    protected Date doneOn;

    /**
     * Null when the JSON lacked "accepted"; unboxing it to boolean then throws.
     */
    public Boolean getAccepted() {
        return accepted;
    }

    public Date getDoneOn() {
        return doneOn;
    }

    public String getKey() {
        return key;
    }

    public ConsentAcceptance setAccepted(Boolean param) {
        accepted = param;
        return this;
    }

}
