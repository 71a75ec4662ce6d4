package com.solnotor.mywellness.sdk.android.core.model;

import com.solnotor.mywellness.sdk.android.common.model.LoginResultTypes;

/**
 * The outcome of a sign-in (Application Login and LoginBySocialNetwork): the result, the signed-in
 * user's context, and for a minor the parent's e-mail address.
 */
public class GoalData {

    @com.google.gson.annotations.SerializedName("result")
    protected LoginResultTypes result;

    @com.google.gson.annotations.SerializedName("errorMessage")
    protected String errorMessage;

    @com.google.gson.annotations.SerializedName("parentEmail")
    protected String parentEmail;

    @com.google.gson.annotations.SerializedName("userContext")
    protected UserContext userContext;

    public LoginResultTypes getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getParentEmail() {
        return parentEmail;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    /** The signed-in user: id, and whether other accounts may be the same person's. */
    public static class UserContext {

        @com.google.gson.annotations.SerializedName("id")
        protected String id;

        @com.google.gson.annotations.SerializedName("needMergeAccount")
        protected Boolean needMergeAccount;

        public String getId() {
            return id;
        }

        public Boolean getNeedMergeAccount() {
            return needMergeAccount;
        }
    }
}
