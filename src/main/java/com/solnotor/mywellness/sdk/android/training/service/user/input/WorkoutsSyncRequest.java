/*
 * Asks for workouts from a start date, narrowed to a list of target strings. Each setter returns
 * this for chaining.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * Request body of the user training service call GetWorkouts.
 */
public class WorkoutsSyncRequest extends BaseRequest {

    @SerializedName("from")
    private Date from;

    @SerializedName("targets")
    private List<String> targets;

    public WorkoutsSyncRequest setFrom(Date from) {
        this.from = from;
        return this;
    }

    /**
     * The list is kept by reference and not copied, so changes made to it before serialization
     * show in the request.
     */
    public WorkoutsSyncRequest setTargets(List<String> targets) {
        this.targets = targets;
        return this;
    }
}
