package com.solnotor.mywellness.sdk.android.core.model;

/**
 * Social Login request
 */
public class SocialLoginRequest {

    /**
     * Access Token
     */
    @q9.c_2("accessToken")
    protected String accessToken;


    /**
     * Email Address
     */
    @q9.c_2("email")
    protected String email;


    /**
     * This class has no accessors. Its protected fields can be set only from subclasses or this
     * package. This flag is not checked against email.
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
     * IsoCountryCode
     */
    @q9.c_2("isoCountryCode")
    protected String isoCountryCode;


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
}
