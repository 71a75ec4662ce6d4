/*
 * Holds username, password, domain and a boxed useToken flag behind getters and void setters;
 * toJson writes them under their @SerializedName keys.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class LoginInput {

    @SerializedName("username")
    protected String username;

    @SerializedName("password")
    protected String password;

    @SerializedName("domain")
    protected String domain;

    /**
     * Boxed, so leaving it unset omits the key instead of sending false; setUseToken(false) does
     * write "useToken":false.
     */
    @SerializedName("useToken")
    protected Boolean useToken;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public Boolean getUseToken() {
        return useToken;
    }

    public void setUseToken(Boolean useToken) {
        this.useToken = useToken;
    }

    /**
     * A fresh default Gson each call; only non-null fields appear in the result.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
