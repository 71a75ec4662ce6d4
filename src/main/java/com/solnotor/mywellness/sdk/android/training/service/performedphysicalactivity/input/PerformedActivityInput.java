/*
 * Request body holding a token and a string-to-string extData map, serialized by toJson with a new
 * default Gson. The setters return void, so they cannot be chained.
 */
package com.solnotor.mywellness.sdk.android.training.service.performedphysicalactivity.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * Request body for a performed physical activity call.
 */
public class PerformedActivityInput {

    @SerializedName("extData")
    private Map<String,String> extData;

    @SerializedName("token")
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored map itself, so entries added through it appear in the next toJson output;
     * it stays null until setExtData is called.
     */
    public Map<String,String> getExtData() {
        return extData;
    }

    public void setExtData(Map<String,String> extData) {
        this.extData = extData;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
