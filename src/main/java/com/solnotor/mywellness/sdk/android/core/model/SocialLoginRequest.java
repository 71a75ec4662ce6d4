/*
 * Carries a social login request as Gson maps it to and from the JSON keys named in the
 * annotations, including access, refresh and external tokens, the external user id and the social
 * network type. The fields are protected and are set by Gson, subclasses or same-package code.
 */
package com.solnotor.mywellness.sdk.android.core.model;

/**
 * Social Login request
 */
public class SocialLoginRequest {

    /**
     * Access Token
     */
    @com.google.gson.annotations.SerializedName("accessToken")
    protected String accessToken;


    /**
     * Email Address
     */
    @com.google.gson.annotations.SerializedName("email")
    protected String email;


    /**
     * A separate Boolean from email; nothing here keeps it in step with whether email is set, and
     * a missing key leaves it null.
     */
    @com.google.gson.annotations.SerializedName("hasEmail")
    protected Boolean hasEmail;


    /**
     * Null when absent from the JSON; Gson writes null fields back out only if its serializeNulls
     * option is on.
     */
    @com.google.gson.annotations.SerializedName("hasExtendedToken")
    protected Boolean hasExtendedToken;


    /**
     * User Id
     */
    @com.google.gson.annotations.SerializedName("id")
    protected String userId;


    /**
     * IsoCountryCode
     */
    @com.google.gson.annotations.SerializedName("isoCountryCode")
    protected String isoCountryCode;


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
}
