package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.Gson;

import q9.JsonFieldName;

/**
 * The domain and facilityUrl strings are sent exactly as given.
 */
public class FacilityUrlInput {

    @JsonFieldName("domain")
    protected String domain;

    @JsonFieldName("facilityUrl")
    protected String facilityUrl;

    @JsonFieldName("publicPageData")
    protected Boolean publicPageData;

    public FacilityUrlInput setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    /**
     * This is a Boolean, not a boolean: null leaves the key out, while false sends an explicit
     * false.
     */
    public FacilityUrlInput setPublicPageData(Boolean publicPageData) {
        this.publicPageData = publicPageData;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
