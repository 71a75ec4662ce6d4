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
    @q9.c_2("accessToken")
    protected String accessToken;


    /**
     * Date of birth
     */
    @q9.c_2("dateOfBirth")
    protected Date dateOfBirth;


    /**
     * Email Address
     */
    @q9.c_2("email")
    protected String email;


    /**
     * First Name
     */
    @q9.c_2("firstName")
    protected String firstName;


    /**
     * Gender
     */
    @q9.c_2("gender")
    protected GenderTypes gender;


    /**
     * A Boolean kept apart from email. Nothing here checks that it agrees with whether email is
     * null.
     */
    @q9.c_2("hasEmail")
    protected Boolean hasEmail;


    @q9.c_2("hasExtendedToken")
    protected Boolean hasExtendedToken;


    /**
     * User Id
     */
    @q9.c_2("id")
    protected String userId;


    /**
     * Image Url
     */
    @q9.c_2("imageUrl")
    protected String imageUrl;


    /**
     * IsoCountryCode
     */
    @q9.c_2("isoCountryCode")
    protected String isoCountryCode;


    /**
     * Last Name
     */
    @q9.c_2("lastName")
    protected String lastName;


    /**
     * Refresh Token
     */
    @q9.c_2("refreshToken")
    protected String refreshToken;


    /**
     * Social Network Type
     */
    @q9.c_2("socialNetworkType")
    protected SocialNetworkTypes socialNetworkType;


    /**
     * User Ext AccessToken
     */
    @q9.c_2("userExtAccessToken")
    protected String userExtAccessToken;


    /**
     * User Ext Business AccessToken
     */
    @q9.c_2("userExtBusinessAccessToken")
    protected String userExtBusinessAccessToken;


    /**
     * User Ext Id
     */
    @q9.c_2("userExtId")
    protected String userExtId;


    /**
     * User Name
     */
    @q9.c_2("userName")
    protected String userName;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the stored Date itself. There is no setter, so this value is only set by how the
     * object is filled or by subclasses.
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
     * Setters return this for chaining and store the value unchecked. Passing null clears the
     * field.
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
     * Sets the field whose annotation carries "id", not "userId".
     */
    public SocialLoginUser setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public SocialLoginUser setIsoCountryCode(String isoCountryCode) {
        this.isoCountryCode = isoCountryCode;
        return this;
    }

    public SocialLoginUser setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

}
