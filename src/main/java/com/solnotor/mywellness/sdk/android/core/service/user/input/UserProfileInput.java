/*
 * Holds profile fields to send: names, contact details, address, birth date, body measures with
 * units, language, time zone, picture and a new password, beside a token. Callers set only the
 * fields they mean to send and then call toJson; the default Gson drops every null field, so unset
 * fields are absent. Fourteen fields have setters here, and the rest stay null unless set
 * elsewhere.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.MeasurementUnitTypes;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class UserProfileInput {

    @SerializedName("token")
    protected String token;

    /**
     * An Integer id, unlike the string time-zone ids used by some other inputs.
     */
    @SerializedName("timeZoneId")
    protected Integer timeZoneId;

    @SerializedName("measurementSystem")
    protected MeasurementSystemTypes measurementSystem;

    /**
     * Height and weight each have their own unit field. setHeight and setWeight set only the
     * number, and no setter here sets either unit, so the unit keys appear only if set elsewhere.
     */
    @SerializedName("heightMeasurementUnit")
    protected MeasurementUnitTypes heightMeasurementUnit;

    @SerializedName("nickName")
    protected String nickName;

    @SerializedName("firstName")
    protected String firstName;

    @SerializedName("lastName")
    protected String lastName;

    @SerializedName("gender")
    protected GenderTypes gender;

    @SerializedName("languageId")
    protected Integer languageId;

    @SerializedName("email")
    protected String email;

    /**
     * address1 through countryId have no setter here and are sent only if they are set elsewhere.
     */
    @SerializedName("address1")
    protected String address1;

    @SerializedName("address2")
    protected String address2;

    @SerializedName("city")
    protected String city;

    @SerializedName("stateProvince")
    protected String stateProvince;

    @SerializedName("zipCode")
    protected String zipCode;

    @SerializedName("countryId")
    protected Integer countryId;

    /**
     * This is a java.util.Date with no type adapter registered, so Gson writes it as a string in
     * its default date format.
     */
    @SerializedName("birthDate")
    protected Date birthDate;

    @SerializedName("phoneNumber")
    protected String phoneNumber;

    @SerializedName("mobilePhoneNumber")
    protected String mobilePhoneNumber;

    @SerializedName("pictureContent")
    protected String pictureContent;

    @SerializedName("customPictureUrl")
    protected String customPictureUrl;

    /**
     * By default Gson throws IllegalArgumentException for NaN or infinite doubles, so weight and
     * height must be finite or null when toJson runs.
     */
    @SerializedName("weight")
    protected Double weight;

    @SerializedName("height")
    protected Double height;

    @SerializedName("weightMeasurementUnit")
    protected MeasurementUnitTypes weightMeasurementUnit;

    /**
     * No setter is shown; if set elsewhere, it is written into the JSON as plain text like every
     * other field.
     */
    @SerializedName("newPassword")
    protected String newPassword;

    public UserProfileInput setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
        return this;
    }

    public UserProfileInput setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserProfileInput setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public UserProfileInput setGender(GenderTypes gender) {
        this.gender = gender;
        return this;
    }

    public UserProfileInput setHeight(Double height) {
        this.height = height;
        return this;
    }

    public UserProfileInput setLanguageId(Integer languageId) {
        this.languageId = languageId;
        return this;
    }

    public UserProfileInput setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public UserProfileInput setMeasurementSystem(MeasurementSystemTypes measurementSystem) {
        this.measurementSystem = measurementSystem;
        return this;
    }

    public UserProfileInput setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UserProfileInput setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public UserProfileInput setPictureContent(String pictureContent) {
        this.pictureContent = pictureContent;
        return this;
    }

    public UserProfileInput setTimeZoneId(Integer timeZoneId) {
        this.timeZoneId = timeZoneId;
        return this;
    }

    public UserProfileInput setToken(String token) {
        this.token = token;
        return this;
    }

    public UserProfileInput setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    /**
     * The string reflects field values at the moment of the call, so setter calls made afterwards
     * need another toJson.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
