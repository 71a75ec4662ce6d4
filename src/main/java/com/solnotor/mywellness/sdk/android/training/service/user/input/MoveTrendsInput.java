/*
 * Trend-request body with content type, trends type and a from/to date range, added to the
 * inherited token. The chaining setters return this, and toJson matches the inherited getBody
 * output because both pass this object to a fresh default Gson. Null fields are skipped.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.GraphRequestContentTypes;
import com.solnotor.mywellness.sdk.android.common.model.TrendsTypes;
import java.util.Date;

/**
 * Request body for the training service call MoveTrends. Fields left null are omitted by the default Gson.
 */
public class MoveTrendsInput extends MoveTrendsRequest {

    @SerializedName("contentType")
    private GraphRequestContentTypes contentType;

    @SerializedName("trendsType")
    private TrendsTypes trendsType;

    @SerializedName("fromDate")
    private Date fromDate;

    @SerializedName("toDate")
    private Date toDate;

    /**
     * Chain these before setToken, whose BaseRequest return type hides this class's setters.
     */
    public MoveTrendsInput setContentType(GraphRequestContentTypes contentType) {
        this.contentType = contentType;
        return this;
    }

    public MoveTrendsInput setTrendsType(TrendsTypes trendsType) {
        this.trendsType = trendsType;
        return this;
    }

    /**
     * The dates are not validated against each other and use the default Gson Date format.
     */
    public MoveTrendsInput setFromDate(Date fromDate) {
        this.fromDate = fromDate;
        return this;
    }

    public MoveTrendsInput setToDate(Date toDate) {
        this.toDate = toDate;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
