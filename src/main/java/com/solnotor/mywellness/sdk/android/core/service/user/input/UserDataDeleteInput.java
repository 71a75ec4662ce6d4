package com.solnotor.mywellness.sdk.android.core.service.user.input;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import q9.JsonFieldName;

public class UserDataDeleteInput {

    @JsonFieldName("token")
    protected String token;

    /**
     * Map values go out as JSON strings. Entries whose value is null are dropped.
     */
    @JsonFieldName("data")
    protected Map<String, String> data;

    @JsonFieldName("delete")
    protected List<String> delete;

    @JsonFieldName("delAppFilter")
    protected String delAppFilter;

    /**
     * The map is stored by reference, not copied.
     */
    public UserDataDeleteInput setData(Map<String, String> data) {
        this.data = data;
        return this;
    }

    public UserDataDeleteInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
