package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to marking a workout as done: the session it was stored in.
 */
public class WorkoutDoneResponse {

    @SerializedName("idCr")
    private Integer idCr;

    @SerializedName("partitionDate")
    private Integer partitionDate;

    public Integer getIdCr() {
        return idCr;
    }

    public Integer getPartitionDate() {
        return partitionDate;
    }
}
