/*
 * Holds the profile of a user signed in through a social network, as Gson reads it from the JSON
 * keys named in the annotations. Identity data such as names, email, birth date, gender and
 * country sits beside the access, refresh and external tokens. Access token, email, names, user id
 * and country code have getters and chaining setters; date of birth has only a getter, and the
 * remaining fields have no accessors in this class.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

import java.util.Date;

/**
 * Social Login User
 */
public class SocialLoginUser {

    /**
     * Access Token
     */
    @com.google.gson.annotations.SerializedName("accessToken")
    protected String accessToken;


    /**
     * Date of birth
     */
    @com.google.gson.annotations.SerializedName("dateOfBirth")
    protected Date dateOfBirth;


    /**
     * Email Address
     */
    @com.google.gson.annotations.SerializedName("email")
    protected String email;


    /**
     * First Name
     */
    @com.google.gson.annotations.SerializedName("firstName")
    protected String firstName;


    /**
     * Gender
     */
    @com.google.gson.annotations.SerializedName("gender")
    protected GenderTypes gender;


    /**
     * Independent of email: hasEmail can be true while email is null, since each is read from its
     * own key.
     */
    @com.google.gson.annotations.SerializedName("hasEmail")
    protected Boolean hasEmail;


    @com.google.gson.annotations.SerializedName("hasExtendedToken")
    protected Boolean hasExtendedToken;


    /**
     * User Id
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String userId;


    /**
     * Image Url
     */
    @com.google.gson.annotations.SerializedName("imageUrl")
    protected String imageUrl;


    /**
     * IsoCountryCode
     */
    @com.google.gson.annotations.SerializedName("isoCountryCode")
    protected String isoCountryCode;


    /**
     * Last Name
     */
    @com.google.gson.annotations.SerializedName("lastName")
    protected String lastName;


    /**
     * Refresh Token
     */
    @com.google.gson.annotations.SerializedName("refreshToken")
    protected String refreshToken;


    /**
     * Social Network Type
     */
    @com.google.gson.annotations.SerializedName("socialNetworkType")
    protected SocialNetworkTypes socialNetworkType;


    /**
     * User Ext AccessToken
     */
    @com.google.gson.annotations.SerializedName("userExtAccessToken")
    protected String userExtAccessToken;


    /**
     * User Ext Business AccessToken
     */
    @com.google.gson.annotations.SerializedName("userExtBusinessAccessToken")
    protected String userExtBusinessAccessToken;


    /**
     * User Ext Id
     */
    @com.google.gson.annotations.SerializedName("userExtId")
    protected String userExtId;


    /**
     * User Name
     */
    @com.google.gson.annotations.SerializedName("userName")
    protected String userName;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the stored Date itself, so setTime on the result changes this user.
     */
    public Date getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Reads the field filled from the JSON key id, not userId.
     */
    public String getUserId() {
        return userId;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * Each setter here assigns one field and returns this, so
     * setFirstName(a).setLastName(b).setEmail(c) fills three fields in one expression.
     */
    public SocialLoginUser setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public SocialLoginUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public SocialLoginUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    /**
     * Writes the value that Gson serializes under the key id.
     */
    public SocialLoginUser setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Stored as given, with no check that it is a valid ISO country code.
     */
    public SocialLoginUser setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
        return this;
    }

    public SocialLoginUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

}
