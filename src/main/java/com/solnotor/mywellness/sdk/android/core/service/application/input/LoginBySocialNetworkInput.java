/*
 * Carries up to two social-profile objects plus domain, token and locale strings, each with a
 * getter and a void setter; toJson serializes the whole object, nesting each profile as a JSON
 * object built from its own fields.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.SocialLoginUser;
import com.solnotor.mywellness.sdk.android.core.model.SocialProfile;

import com.google.gson.annotations.SerializedName;

/**
 * Either social profile may be null; Gson leaves a null one out of the body.
 */
public class LoginBySocialNetworkInput {

    /**
     * Typed SocialProfile, while the other profile below is a SocialLoginUser, so the two are
     * filled from different model classes.
     */
    @SerializedName("facebookUserData")
    protected SocialProfile facebookUserData;

    @SerializedName("googlePlusUserData")
    protected SocialLoginUser googlePlusUserData;

    @SerializedName("domain")
    protected String domain;

    @SerializedName("token")
    protected String token;

    @SerializedName("locale")
    protected String locale;

    public SocialProfile getFacebookUserData() {
        return facebookUserData;
    }

    public void setFacebookUserData(SocialProfile facebookUserData) {
        this.facebookUserData = facebookUserData;
    }

    public SocialLoginUser getGooglePlusUserData() {
        return googlePlusUserData;
    }

    public void setGooglePlusUserData(SocialLoginUser googlePlusUserData) {
        this.googlePlusUserData = googlePlusUserData;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Gson walks into the nested profile objects by reflection, so their own field names or
     * annotations decide the nested keys; a new Gson is made per call.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
