/*
 * Carries a domain, a token and a social profile object in one request body serialized by Gson;
 * the setters chain.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.SocialProfile;

import com.google.gson.annotations.SerializedName;

public class UserFacebookLoginInput {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("token")
    protected String token;

    /**
     * Gson reflects over the profile's own fields and writes them as a nested JSON object under
     * this key; a null profile leaves the key out.
     */
    @SerializedName("facebookUserDataVO")
    protected SocialProfile facebookUserDataVO;

    public UserFacebookLoginInput setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public UserFacebookLoginInput setFacebookUserDataVO(SocialProfile facebookUserDataVO) {
        this.facebookUserDataVO = facebookUserDataVO;
        return this;
    }

    public UserFacebookLoginInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
