/*
 * Body that identifies one performed activity by idCr, position and an integer date, plus the
 * inherited token. The inherited getBody serializes it and skips any field left null. The fluent
 * setters return this class, while setToken returns BaseRequest, so call setToken last in a chain.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call DeletePerformedPhysicalActivity.
 */
public class DeletePhysicalActivityRequest extends BaseRequest {

    @SerializedName("idCr")
    private Integer idCr;

    @SerializedName("position")
    private Integer position;

    @SerializedName("date")
    private Integer date;

    public DeletePhysicalActivityRequest setIdCr(Integer idCr) {
        this.idCr = idCr;
        return this;
    }

    public DeletePhysicalActivityRequest setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public DeletePhysicalActivityRequest setDate(Integer date) {
        this.date = date;
        return this;
    }
}
