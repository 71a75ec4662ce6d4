package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to starting a workout session: the id of the session.
 */
public class WorkoutStartResponse {

    @SerializedName("idCr")
    private Integer idCr;

    public Integer getIdCr() {
        return idCr;
    }
}
