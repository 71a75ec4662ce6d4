package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;
import java.util.List;

/**
 * A workout session as the training service sends it (the user's current session): the routine
 * it runs and its exercises. RoutineMapper turns it into the workout engine's RoutineModel.
 */
public class TrainingSession {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private String status;

    @SerializedName("category")
    private String category;

    @SerializedName("sessionType")
    private WorkoutSessionTypes sessionType;

    @SerializedName("repetitions")
    private Integer repetitions;

    @SerializedName("trainingEfficacy")
    private TrainingEfficacyTypes trainingEfficacy;

    @SerializedName("exercises")
    private List<PhysicalActivity> exercises;
}
