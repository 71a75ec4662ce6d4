/*
 * Body that uploads heart-rate points tied to an idCr and an integer date, with a finished flag.
 * It adds to the inherited token and is written by the inherited getBody, which keeps only
 * non-null fields. The setters chain, but setToken returns BaseRequest and so belongs at the end.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.training.model.HeartRatePoint;
import java.util.List;

/**
 * Request body of the user training service call StoreHrSession.
 */
public class HeartRatePointsRequest extends BaseRequest {

    @SerializedName("points")
    private List<HeartRatePoint> points;

    @SerializedName("idCr")
    private Integer idCr;

    /**
     * A null flag is left out, while an explicit false is sent as false.
     */
    @SerializedName("finished")
    private Boolean finished;

    @SerializedName("date")
    private Integer date;

    /**
     * Stores the caller's list as is; later edits to that list change what getBody writes.
     */
    public HeartRatePointsRequest setPoints(List<HeartRatePoint> points) {
        this.points = points;
        return this;
    }

    public HeartRatePointsRequest setIdCr(Integer idCr) {
        this.idCr = idCr;
        return this;
    }

    public HeartRatePointsRequest setFinished(Boolean finished) {
        this.finished = finished;
        return this;
    }

    public HeartRatePointsRequest setDate(Integer date) {
        this.date = date;
        return this;
    }
}
