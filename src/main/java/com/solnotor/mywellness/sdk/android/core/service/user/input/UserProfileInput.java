package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementSystemTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes;

import java.util.Date;

import q9.JsonFieldName;

/**
 * Profile update body. Unset fields stay null and are omitted, so the JSON carries only what was
 * set.
 */
public class UserProfileInput {

    @JsonFieldName("token")
    protected String token;

    @JsonFieldName("timeZoneId")
    protected Integer timeZoneId;

    @JsonFieldName("measurementSystem")
    protected MeasurementSystemTypes measurementSystem;

    /**
     * heightMeasurementUnit and weightMeasurementUnit are separate keys. Setting height or weight
     * does not set its unit.
     */
    @JsonFieldName("heightMeasurementUnit")
    protected MeasurementUnitTypes heightMeasurementUnit;

    @JsonFieldName("nickName")
    protected String nickName;

    @JsonFieldName("firstName")
    protected String firstName;

    @JsonFieldName("lastName")
    protected String lastName;

    @JsonFieldName("gender")
    protected GenderTypes gender;

    @JsonFieldName("languageId")
    protected Integer languageId;

    @JsonFieldName("email")
    protected String email;

    @JsonFieldName("address1")
    protected String address1;

    @JsonFieldName("address2")
    protected String address2;

    @JsonFieldName("city")
    protected String city;

    @JsonFieldName("stateProvince")
    protected String stateProvince;

    @JsonFieldName("zipCode")
    protected String zipCode;

    @JsonFieldName("countryId")
    protected Integer countryId;

    /**
     * Gson writes a Date as formatted text in its default date style, not as epoch milliseconds.
     */
    @JsonFieldName("birthDate")
    protected Date birthDate;

    @JsonFieldName("phoneNumber")
    protected String phoneNumber;

    @JsonFieldName("mobilePhoneNumber")
    protected String mobilePhoneNumber;

    @JsonFieldName("pictureContent")
    protected String pictureContent;

    @JsonFieldName("customPictureUrl")
    protected String customPictureUrl;

    /**
     * weight and height are Doubles. Default Gson rejects NaN and infinite values, so toJson
     * throws IllegalArgumentException for them.
     */
    @JsonFieldName("weight")
    protected Double weight;

    @JsonFieldName("height")
    protected Double height;

    @JsonFieldName("weightMeasurementUnit")
    protected MeasurementUnitTypes weightMeasurementUnit;

    @JsonFieldName("newPassword")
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

    /**
     * pictureContent is embedded in the JSON as the given string, so its length adds directly to
     * the body size.
     */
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
     * A fresh default Gson is built on each call, with no custom adapters, so keys follow the Java
     * field names.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
