/*
 * Request body with idCr and an integer date beside the inherited token. It is serialized by the
 * inherited getBody, which drops nulls. Call setToken last, since it returns BaseRequest.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call GetHrSession.
 */
public class HrSessionRequest extends BaseRequest {

    @SerializedName("idCr")
    private Integer idCr;

    @SerializedName("date")
    private Integer date;

    public HrSessionRequest setIdCr(Integer idCr) {
        this.idCr = idCr;
        return this;
    }

    public HrSessionRequest setDate(Integer date) {
        this.date = date;
        return this;
    }
}
