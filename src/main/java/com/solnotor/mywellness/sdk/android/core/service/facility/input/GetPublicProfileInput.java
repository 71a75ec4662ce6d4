/*
 * Adds a token and a boxed equipments flag to what FacilityUrlInput holds, under the keys "token"
 * and "equipments"; both setters return this, so calls chain.
 */
package com.solnotor.mywellness.sdk.android.core.service.facility.input;

import com.google.gson.annotations.SerializedName;

public class GetPublicProfileInput extends FacilityUrlInput {

    @SerializedName("token")
    protected String token;

    @SerializedName("equipments")
    protected Boolean equipments;

    public GetPublicProfileInput setToken(String token) {
        this.token = token;
        return this;
    }

    public GetPublicProfileInput setEquipments(Boolean equipments) {
        this.equipments = equipments;
        return this;
    }
}
