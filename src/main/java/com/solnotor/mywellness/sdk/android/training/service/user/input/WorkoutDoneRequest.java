/*
 * Marks a workout as done by its workoutId on a given date. The setters chain by returning this.
 */
package com.solnotor.mywellness.sdk.android.training.service.user.input;

import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * Request body of the user training service call MarkWorkoutAsDone.
 */
public class WorkoutDoneRequest extends BaseRequest {

    /**
     * A java.util.Date, which Gson writes as text through its date adapter and not as a number, so
     * the form it takes depends on the Gson that serializes the request.
     */
    @SerializedName("date")
    private Date date;

    @SerializedName("workoutId")
    private String workoutId;

    public WorkoutDoneRequest setDate(Date date) {
        this.date = date;
        return this;
    }

    public WorkoutDoneRequest setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
        return this;
    }
}
