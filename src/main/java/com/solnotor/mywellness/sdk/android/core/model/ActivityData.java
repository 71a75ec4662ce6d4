package com.solnotor.mywellness.sdk.android.core.model;

/**
 * The outcome of a password reset request (Application ForgotPassword).
 */
public class ActivityData {

    @com.google.gson.annotations.SerializedName("result")
    protected ForgottenPasswordResultTypes result;

    public ForgottenPasswordResultTypes getResult() {
        return result;
    }
}
