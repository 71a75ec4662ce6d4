/*
 * Holds four strings, appKey, appName, domain and email, each with a getter and a void setter, so
 * setters cannot be chained; toJson writes them under the matching @SerializedName keys.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordInput {

    @SerializedName("appKey")
    protected String appKey;

    @SerializedName("appName")
    protected String appName;

    @SerializedName("domain")
    protected String domain;

    @SerializedName("email")
    protected String email;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * A new default Gson each call; unset fields are dropped, so with only email set the result
     * has just the email key.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
