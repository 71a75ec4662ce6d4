/*
 * Names a performed workout session by two Integers, idCr and partitionDate, written under those
 * keys. Each fluent method sets one of them and returns this.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call GetPerformedWorkoutSession.
 */
public class WorkoutDetailsRequest extends BaseRequest {

    @SerializedName("idCr")
    private Integer idCr;

    @SerializedName("partitionDate")
    private Integer partitionDate;

    public WorkoutDetailsRequest idCr(Integer idCr) {
        this.idCr = idCr;
        return this;
    }

    public WorkoutDetailsRequest partitionDate(Integer partitionDate) {
        this.partitionDate = partitionDate;
        return this;
    }
}
