/*
 * Bundles a domain, a facility URL and a public-page flag into a chained-setter body that Gson
 * serializes.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;

import com.google.gson.annotations.SerializedName;

public class FacilityUrlInput {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("facilityUrl")
    protected String facilityUrl;

    @SerializedName("publicPageData")
    protected Boolean publicPageData;

    public FacilityUrlInput setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public FacilityUrlInput setFacilityUrl(String facilityUrl) {
        this.facilityUrl = facilityUrl;
        return this;
    }

    /**
     * The type is Boolean rather than boolean, so passing null removes the key from the JSON,
     * while false writes "publicPageData":false.
     */
    public FacilityUrlInput setPublicPageData(Boolean publicPageData) {
        this.publicPageData = publicPageData;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
