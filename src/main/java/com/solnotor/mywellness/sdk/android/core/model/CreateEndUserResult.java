package com.solnotor.mywellness.sdk.android.core.model;

/**
 * Only result and userId are readable. credentialId, errorMessage and userToken have no getters
 * and stay protected.
 */
public class CreateEndUserResult {

    /**
     * CredentialId
     */
    @q9.c_2("credentialId")
    protected String credentialId;


    /**
     * ErrorMessage
     */
    @q9.c_2("errorMessage")
    protected String errorMessage;


    /**
     * Result
     */
    @q9.c_2("result")
    protected CreateEndUserResultTypes result;


    /**
     * UserId
     */
    @q9.c_2("userId")
    protected String userId;


    /**
     * UserToken
     */
    @q9.c_2("userToken")
    protected String userToken;


    /**
     * return Result
     */
    public CreateEndUserResultTypes getResult() {
        return result;
    }

    /**
     * return UserId
     */
    public String getUserId() {
        return userId;
    }

}
