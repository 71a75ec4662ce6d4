package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;
import java.util.List;

/**
 * The current workout session of the workout engine: its exercises and the blocks that group them.
 */
public class RoutineModel {

    @SerializedName("id")
    private Integer id;

    @SerializedName("sessionId")
    private String sessionId;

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

    @SerializedName("physicalActivities")
    private List<PhysicalActivity> physicalActivities;

    @SerializedName("blocks")
    private List<ActivityBlock> blocks;

    public Integer getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory() {
        return category;
    }

    public WorkoutSessionTypes getSessionType() {
        return sessionType;
    }

    public RoutineModel setSessionType(WorkoutSessionTypes sessionType) {
        this.sessionType = sessionType;
        return this;
    }

    public Integer getRepetitions() {
        return repetitions;
    }

    public RoutineModel setRepetitions(Integer repetitions) {
        this.repetitions = repetitions;
        return this;
    }

    public TrainingEfficacyTypes getTrainingEfficacy() {
        return trainingEfficacy;
    }

    public RoutineModel setTrainingEfficacy(TrainingEfficacyTypes trainingEfficacy) {
        this.trainingEfficacy = trainingEfficacy;
        return this;
    }

    public List<PhysicalActivity> getExercises() {
        return exercises;
    }

    public RoutineModel setExercises(List<PhysicalActivity> exercises) {
        this.exercises = exercises;
        return this;
    }

    public List<PhysicalActivity> getPhysicalActivities() {
        return physicalActivities;
    }

    public List<ActivityBlock> getBlocks() {
        return blocks;
    }
}
