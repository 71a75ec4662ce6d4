/*
 * Holds a linked social-network profile as Gson reads it from JSON: identity and locale fields
 * from the network, several token strings, and flags such as verification and email presence.
 * Getters expose the name, birth date, gender, country code, email, id and access token. Only the
 * id and access token have setters, each returning this so they can be chained. All other fields
 * are set solely by deserialization.
 */
package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes;

import java.util.Date;

/**
 * SocialProfile model
 */
public class SocialProfile {

    @SerializedName("facebookName")
    protected String facebookName;

    @SerializedName("facebookSurname")
    protected String facebookSurname;

    @SerializedName("facebookNickName")
    protected String facebookNickName;

    @SerializedName("facebookDateOfBirth")
    protected Date facebookDateOfBirth;

    /**
     * The user gender
     */
    @SerializedName("facebookGender")
    protected GenderTypes facebookGender;

    /**
     * An Integer rather than an int, so an absent key leaves it null instead of zero.
     */
    @SerializedName("facebookTimeZone")
    protected Integer facebookTimeZone;

    @SerializedName("facebookLocale")
    protected String facebookLocale;

    @SerializedName("isVerified")
    protected Boolean isVerified;

    /**
     * This codes identifies a country, a language and the culture, that represents a defined pair
     * Country – Language.
     */
    @SerializedName("culture")
    protected String culture;

    @SerializedName("isoLanguageName")
    protected String isoLanguageName;

    @SerializedName("hasExtendedToken")
    protected Boolean hasExtendedToken;

    /**
     * Gson matches the JSON value to a SocialNetworkTypes constant by name or by the enum's own
     * annotations; a value with no matching constant leaves this field null.
     */
    @SerializedName("socialNetworkType")
    protected SocialNetworkTypes socialNetworkType;

    @SerializedName("isoCountryCode")
    protected String isoCountryCode;

    @SerializedName("hasEmail")
    protected Boolean hasEmail;

    @SerializedName("userExtId")
    protected String userExtId;

    @SerializedName("userExtAccessToken")
    protected String userExtAccessToken;

    @SerializedName("userExtBusinessAccessToken")
    protected String userExtBusinessAccessToken;

    /**
     * Identifier of the social profile
     */
    @SerializedName("id")
    protected String id;

    /**
     * The access token of the social profile
     */
    @SerializedName("accessToken")
    protected String accessToken;

    @SerializedName("refreshToken")
    protected String refreshToken;

    @SerializedName("email")
    protected String email;

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the Date instance held by the field, so changing it through setTime alters this
     * profile too.
     */
    public Date getFacebookDateOfBirth() {
        return facebookDateOfBirth;
    }

    public GenderTypes getFacebookGender() {
        return facebookGender;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public String getFacebookSurname() {
        return facebookSurname;
    }

    public String getId() {
        return id;
    }

    public String getIsoCountryCode() {
        return isoCountryCode;
    }

    /**
     * The access token of the social profile
     */
    public SocialProfile setAccessToken(String param) {
        // Replaces only the in-memory value; nothing here sends it anywhere or updates the other
        // token fields.
        accessToken = param;
        return this;
    }

    /**
     * Identifier of the social profile
     */
    public SocialProfile setId(String param) {
        id = param;
        return this;
    }

}
