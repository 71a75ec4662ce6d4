/*
 * Holds one workout session, read from JSON by Gson field names or built in code with chained
 * setters that each return this. Session id, title, description, picture, last update and blocks
 * have getters only, so code using this class cannot set them; the other fields can also be set.
 * The exercises list is one field reached by two getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;
import java.util.Date;
import java.util.List;

/**
 * The current workout session of the workout engine: its exercises and the blocks that group them.
 */
public class RoutineModel {

    /**
     * Boxed, so a missing id stays null; unboxing it to int without a check throws
     * NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("sessionId")
    private String sessionId;

    @SerializedName("name")
    private String name;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("pictureUrl")
    private String pictureUrl;

    @SerializedName("lastUpdate")
    private Date lastUpdate;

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

    /**
     * Backs both getExercises and getPhysicalActivities, so replacing it through setExercises
     * changes what both return.
     */
    @SerializedName("exercises")
    private List<PhysicalActivity> exercises;

    /**
     * No setter exists, so a model built only through its setters keeps null blocks.
     */
    @SerializedName("blocks")
    private List<ActivityBlock> blocks;

    public Integer getId() {
        return id;
    }

    /**
     * Each setter assigns and returns this, so calls chain: new
     * RoutineModel().setId(1).setName("Legs") sets both values on one object.
     */
    public RoutineModel setId(Integer id) {
        this.id = id;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public RoutineModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public String getStatus() {
        return status;
    }

    public RoutineModel setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public RoutineModel setCategory(String category) {
        this.category = category;
        return this;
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

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through both
     * exercise getters.
     */
    public RoutineModel setExercises(List<PhysicalActivity> exercises) {
        this.exercises = exercises;
        return this;
    }

    /** The session's exercises, under the name the session's row builder (SessionItemList) reads them by. */
    public List<PhysicalActivity> getPhysicalActivities() {
        return exercises;
    }

    public List<ActivityBlock> getBlocks() {
        return blocks;
    }
}
