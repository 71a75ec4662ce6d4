/*
 * Holds the fields of a request that deletes performed physical activities, each under the JSON
 * key named in its @SerializedName. Every setter stores one field and returns the same request, so
 * a request can be built in one chained expression.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Request body of the user training service call DeletePerformedPhysicalActivities.
 */
public class RemoveDoneRequest extends BaseRequest {

    @SerializedName("idCr")
    private Integer idCr;

    @SerializedName("date")
    private Integer date;

    @SerializedName("ids")
    private List<?> ids;

    @SerializedName("sessionId")
    private Integer sessionId;

    @SerializedName("activityIds")
    private List<Integer> activityIds;

    public RemoveDoneRequest setIdCr(Integer idCr) {
        this.idCr = idCr;
        return this;
    }

    public RemoveDoneRequest setDate(Integer date) {
        this.date = date;
        return this;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show in the request. Its
     * elements may be of any type, and Gson writes each one by its runtime type.
     */
    public RemoveDoneRequest setIds(List<?> ids) {
        this.ids = ids;
        return this;
    }

    public RemoveDoneRequest setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Kept by reference, as setIds keeps its list.
     */
    public RemoveDoneRequest setActivityIds(List<Integer> activityIds) {
        this.activityIds = activityIds;
        return this;
    }
}
