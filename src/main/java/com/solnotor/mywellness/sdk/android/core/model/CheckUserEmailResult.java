/*
 * Carries the outcome of an email check as Gson fills it from the JSON keys named in the
 * annotations; only result has a getter, and the other protected fields are reachable from
 * subclasses or same-package code.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import java.util.Date;

public class CheckUserEmailResult {

    /**
     * ByFacilityName
     */
    @com.google.gson.annotations.SerializedName("byFacilityName")
    protected String byFacilityName;


    @com.google.gson.annotations.SerializedName("clientApplication")
    protected String clientApplication;


    @com.google.gson.annotations.SerializedName("clientApplicationDescription")
    protected String clientApplicationDescription;


    /**
     * CreatedOn
     */
    @com.google.gson.annotations.SerializedName("createdOn")
    protected Date createdOn;


    /**
     * Result
     */
    @com.google.gson.annotations.SerializedName("result")
    protected CheckUserEmailTypes result;


    /**
     * UserId
     */
    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;

    /**
     * Null when the response had no result key or, under Gson's default enum handling, a value
     * that matches no constant.
     */
    public CheckUserEmailTypes getResult() {
        return result;
    }
}
