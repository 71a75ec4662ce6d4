package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * The body of a request to the user training service: the session token and, in subclasses, the call's own fields.
 */
public class BaseRequest {

    @SerializedName("token")
    private String token;

    public BaseRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * The JSON body of the request, with every field set so far; Gson leaves out null fields.
     */
    public String getBody() {
        return new Gson().toJson(this);
    }
}
