/*
 * Trend body that adds a distance type to content type, trends type and a date range, on top of
 * the inherited token. Each setter returns this, and toJson gives the same JSON as the inherited
 * getBody, because both pass this object to a default Gson, which omits nulls.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.GraphRequestContentTypes;
import com.solnotor.mywellness.sdk.android.common.model.TrendsTypes;
import com.solnotor.mywellness.sdk.android.training.model.DistanceTypes;
import java.util.Date;

/**
 * Request body for the training service call DistanceTypeTrends. Fields left null are omitted by the default Gson.
 */
public class DistanceTrendsInput extends DistanceTrendsRequest {

    /**
     * The enum is written through Gson's enum handling; leaving it null removes the key, so no
     * distance type is sent.
     */
    @SerializedName("distanceType")
    private DistanceTypes distanceType;

    @SerializedName("contentType")
    private GraphRequestContentTypes contentType;

    @SerializedName("trendsType")
    private TrendsTypes trendsType;

    @SerializedName("fromDate")
    private Date fromDate;

    @SerializedName("toDate")
    private Date toDate;

    /**
     * Chain these setters before the inherited setToken, whose BaseRequest return type hides them.
     */
    public DistanceTrendsInput setDistanceType(DistanceTypes distanceType) {
        this.distanceType = distanceType;
        return this;
    }

    public DistanceTrendsInput setContentType(GraphRequestContentTypes contentType) {
        this.contentType = contentType;
        return this;
    }

    public DistanceTrendsInput setTrendsType(TrendsTypes trendsType) {
        this.trendsType = trendsType;
        return this;
    }

    /**
     * No ordering is enforced between fromDate and toDate; both go out in the default Gson Date
     * format.
     */
    public DistanceTrendsInput setFromDate(Date fromDate) {
        this.fromDate = fromDate;
        return this;
    }

    public DistanceTrendsInput setToDate(Date toDate) {
        this.toDate = toDate;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
