/*
 * Holds a search point, a radius and a token; each setter stores its value and returns this, so a
 * query is built in one chain and serialized with toJson.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

/**
 * range is the search radius in kilometres around latitude/longitude.
 */
public class SearchFacilitiesByPlaceInput {

    @SerializedName("latitude")
    protected Double latitude;

    @SerializedName("longitude")
    protected Double longitude;

    @SerializedName("range")
    protected Integer range;

    @SerializedName("token")
    protected String token;

    /**
     * For example setLatitude(45.0).setLongitude(9.0).setRange(10) serializes to latitude 45.0,
     * longitude 9.0 and range 10, with no token key until setToken is called.
     */
    public SearchFacilitiesByPlaceInput setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public SearchFacilitiesByPlaceInput setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public SearchFacilitiesByPlaceInput setRange(Integer range) {
        this.range = range;
        return this;
    }

    public SearchFacilitiesByPlaceInput setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
