package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The result of one physical activity as it is sent to the server.
 */
public class ResultModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("details")
    private ResultDetails details;

    public ResultModel setId(String id) {
        this.id = id;
        return this;
    }

    public ResultModel setName(String name) {
        this.name = name;
        return this;
    }

    public ResultModel setDetails(ResultDetails details) {
        this.details = details;
        return this;
    }
}
