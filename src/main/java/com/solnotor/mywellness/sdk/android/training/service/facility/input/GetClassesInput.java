package com.solnotor.mywellness.sdk.android.training.service.facility.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for the facility training call GetClasses. Fields left null are omitted by the default Gson.
 */
public class GetClassesInput {

    @SerializedName("token")
    private String token;

    @SerializedName("bookable")
    private Boolean bookable;

    public GetClassesInput setBookable(Boolean bookable) {
        this.bookable = bookable;
        return this;
    }

    public GetClassesInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
