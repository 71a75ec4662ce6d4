/*
 * Collects the fields of an end-user registration request through plain setters and turns them
 * into a JSON body with toJson, keyed by each field's @SerializedName. Outside this package and
 * its subclasses most fields can only be set: only token, locale, domain and timeZone have
 * getters. Nothing is checked or defaulted here, so whatever the caller leaves unset stays null
 * and is omitted from the JSON.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * Weight and height are only set when the user gave them; a null one is left out of the body.
 */
public class CreateEndUserInput {

    @SerializedName("firstName")
    protected String firstName;

    @SerializedName("lastName")
    protected String lastName;

    @SerializedName("nickName")
    protected String nickName;

    @SerializedName("email")
    protected String email;

    @SerializedName("password")
    protected String password;

    @SerializedName("gender")
    protected GenderTypes gender;

    @SerializedName("measurementSystem")
    protected MeasurementSystemTypes measurementSystem;

    @SerializedName("isoCountryCode")
    protected String isoCountryCode;

    @SerializedName("weight")
    protected Double weight;

    @SerializedName("height")
    protected Double height;

    /**
     * No type adapter is registered in toJson, so this Date is written in Gson's default date
     * format rather than as a timestamp number.
     */
    @SerializedName("birthDate")
    protected Date birthDate;

    /**
     * The three consent flags are boxed Booleans, so a flag never set is null and absent from the
     * body rather than sent as false.
     */
    @SerializedName("acceptSensitiveDataProcessing")
    protected Boolean acceptSensitiveDataProcessing;

    @SerializedName("acceptPolicyTermCondition")
    protected Boolean acceptPolicyTermCondition;

    @SerializedName("acceptMarketingTermCondition")
    protected Boolean acceptMarketingTermCondition;

    @SerializedName("userId")
    protected String userId;

    @SerializedName("token")
    protected String token;

    @SerializedName("locale")
    protected String locale;

    @SerializedName("domain")
    protected String domain;

    /**
     * A time zone as a String here, while UserSource carries its time zone as an Int timeZoneId.
     */
    @SerializedName("timeZone")
    protected String timeZone;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGender(GenderTypes gender) {
        this.gender = gender;
    }

    public void setMeasurementSystem(MeasurementSystemTypes measurementSystem) {
        this.measurementSystem = measurementSystem;
    }

    public void setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setAcceptSensitiveDataProcessing(Boolean acceptSensitiveDataProcessing) {
        this.acceptSensitiveDataProcessing = acceptSensitiveDataProcessing;
    }

    public void setAcceptPolicyTermCondition(Boolean acceptPolicyTermCondition) {
        this.acceptPolicyTermCondition = acceptPolicyTermCondition;
    }

    public void setAcceptMarketingTermCondition(Boolean acceptMarketingTermCondition) {
        this.acceptMarketingTermCondition = acceptMarketingTermCondition;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * A new Gson per call with default settings: nulls are dropped, and fields of a subclass are
     * included because Gson serializes the runtime type. A fresh instance gives {}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
