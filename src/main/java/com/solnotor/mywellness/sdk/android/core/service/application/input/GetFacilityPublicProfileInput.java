/*
 * Adds a token and a facility URL, the latter sent under the key "url", to the field-less base
 * whose toJson it inherits; both setters return this for chaining.
 */
package com.solnotor.mywellness.sdk.android.core.service.application.input;

import com.google.gson.annotations.SerializedName;

public class GetFacilityPublicProfileInput extends FacilityPublicProfileInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("url")
    protected String facilityUrl;

    public GetFacilityPublicProfileInput setToken(String token) {
        this.token = token;
        return this;
    }

    public GetFacilityPublicProfileInput setFacilityUrl(String facilityUrl) {
        this.facilityUrl = facilityUrl;
        return this;
    }
}
