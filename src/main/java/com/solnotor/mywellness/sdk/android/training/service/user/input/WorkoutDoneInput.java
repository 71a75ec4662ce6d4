/*
 * Marks a physical activity as done by activityId and sessionId and can carry the activity itself.
 * Each setter returns this for chaining.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the user training service call MarkPhysicalActivityAsDone.
 */
public class WorkoutDoneInput extends BaseRequest {

    /**
     * Declared as Object, so any value is accepted and Gson writes it by its runtime type, as a
     * nested object, an array or a primitive.
     */
    @SerializedName("activity")
    private Object activity;

    @SerializedName("activityId")
    private String activityId;

    @SerializedName("sessionId")
    private Integer sessionId;

    public WorkoutDoneInput setActivity(Object activity) {
        this.activity = activity;
        return this;
    }

    public WorkoutDoneInput setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public WorkoutDoneInput setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
        return this;
    }
}
