/*
 * Holds three strings, email, token and locale, each behind a getter and setter; toJson writes
 * them under their @SerializedName keys.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class CheckEmailInput {

    @SerializedName("email")
    protected String email;

    @SerializedName("token")
    protected String token;

    @SerializedName("locale")
    protected String locale;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
     * Uses a fresh default Gson each call, which drops null fields, so an unset instance gives {}.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
