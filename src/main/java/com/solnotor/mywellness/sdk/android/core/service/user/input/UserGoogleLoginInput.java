/*
 * Carries a domain, a token and a social login user object, serialized by Gson into one JSON body.
 */
package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.core.model.SocialLoginUser;

import com.google.gson.annotations.SerializedName;

public class UserGoogleLoginInput {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("token")
    protected String token;

    /**
     * Serialized as a nested object under the key "googlePlusUserDataVO"; a null value leaves the
     * key out.
     */
    @SerializedName("googlePlusUserDataVO")
    protected SocialLoginUser googlePlusUserDataVO;

    public UserGoogleLoginInput setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public UserGoogleLoginInput setGooglePlusUserDataVO(SocialLoginUser googlePlusUserDataVO) {
        this.googlePlusUserDataVO = googlePlusUserDataVO;
        return this;
    }

    public UserGoogleLoginInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
