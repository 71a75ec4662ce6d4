/*
 * Holds the outcome of creating an end user as Gson reads it from the JSON keys in the
 * annotations; of its five fields only result and userId are exposed through getters.
 */
package com.solnotor.mywellness.sdk.android.core.model;

public class CreateEndUserResult {

    /**
     * CredentialId
     */
    @com.google.gson.annotations.SerializedName("credentialId")
    protected String credentialId;


    /**
     * ErrorMessage
     */
    @com.google.gson.annotations.SerializedName("errorMessage")
    protected String errorMessage;


    /**
     * Result
     */
    @com.google.gson.annotations.SerializedName("result")
    protected CreateEndUserResultTypes result;


    /**
     * UserId
     */
    @com.google.gson.annotations.SerializedName("userId")
    protected String userId;


    /**
     * UserToken
     */
    @com.google.gson.annotations.SerializedName("userToken")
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
        // May be null, for example when the response carries no userId key, so check getResult
        // before relying on it.
        return userId;
    }

}
