package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.SocialProfile;

import q9.JsonFieldName;

public class UserFacebookLoginInput {

    @JsonFieldName("domain")
    protected String domain;

    @JsonFieldName("token")
    protected String token;

    /**
     * Gson writes the SocialProfile as a nested JSON object under this key, built from its own
     * fields.
     */
    @JsonFieldName("facebookUserDataVO")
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

    /**
     * A null domain, token or profile is omitted from the output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
