/*
 * Models a workout for display, read from JSON and then extended in code. The exercise fields from
 * id to sets have getters only and come from deserialization, while the session fields from
 * startDate to comment have chained setters, most without getters, so they reach readers only
 * through serialization. Calories, duration, move and blocks can be both set and read, and a
 * caller can write workout.setStartDate(start).setEndDate(end).setDuration(1800) in one statement.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * A workout as the app shows it: the exercise it stands for, or a whole session with its blocks.
 */
public class DisplayWorkout {

    @SerializedName("id")
    private String id;

    @SerializedName("exerciseKey")
    private String exerciseKey;

    @SerializedName("exerciseName")
    private String exerciseName;

    @SerializedName("instructions")
    private String instructions;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("equipmentId")
    private String equipmentId;

    /**
     * Boxed Boolean: null when the key is missing, and unboxing that null to boolean throws
     * NullPointerException.
     */
    @SerializedName("favorite")
    private Boolean favorite;

    @SerializedName("videoUrls")
    private List<String> videoUrls;

    @SerializedName("sortOrder")
    private Integer sortOrder;

    /**
     * Three child lists with different element types, each independent of the others; any of them
     * may be null.
     */
    @SerializedName("exercises")
    private List<WorkoutExercise> exercises;

    @SerializedName("items")
    private List<RoutineItem> items;

    @SerializedName("sets")
    private List<WorkoutSet> sets;

    /**
     * Gson turns these into Date objects with whatever Date adapter or format its Gson instance is
     * built with.
     */
    @SerializedName("startDate")
    private Date startDate;

    @SerializedName("endDate")
    private Date endDate;

    @SerializedName("userName")
    private String userName;

    @SerializedName("userId")
    private String userId;

    @SerializedName("notes")
    private String notes;

    @SerializedName("calories")
    private Integer calories;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("move")
    private Integer move;

    @SerializedName("rating")
    private Integer rating;

    @SerializedName("score")
    private Integer score;

    /**
     * The list may hold DisplayBlock objects, since DisplayBlock extends ActivityBlock, but Gson
     * reading this field builds plain ActivityBlock elements unless a type adapter is registered
     * for them.
     */
    @SerializedName("blocks")
    private List<ActivityBlock> blocks;

    @SerializedName("comment")
    private String comment;

    public String getId() {
        return id;
    }

    public String getExerciseKey() {
        return exerciseKey;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public List<WorkoutExercise> getExercises() {
        return exercises;
    }

    public List<RoutineItem> getItems() {
        return items;
    }

    public List<WorkoutSet> getSets() {
        return sets;
    }

    public DisplayWorkout setStartDate(Date startDate) {
        this.startDate = startDate;
        return this;
    }

    public DisplayWorkout setEndDate(Date endDate) {
        this.endDate = endDate;
        return this;
    }

    public DisplayWorkout setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public DisplayWorkout setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public DisplayWorkout setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    /**
     * Calories, duration and move are Integer, so null is allowed and means no value was set or
     * read.
     */
    public DisplayWorkout setCalories(Integer calories) {
        this.calories = calories;
        return this;
    }

    public DisplayWorkout setDuration(Integer duration) {
        this.duration = duration;
        return this;
    }

    public DisplayWorkout setMove(Integer move) {
        this.move = move;
        return this;
    }

    public DisplayWorkout setRating(Integer rating) {
        this.rating = rating;
        return this;
    }

    public DisplayWorkout setScore(Integer score) {
        this.score = score;
        return this;
    }

    public Integer getCalories() {
        return calories;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getMove() {
        return move;
    }

    public List<ActivityBlock> getBlocks() {
        return blocks;
    }

    /**
     * Stores the given list itself, so later edits to that list by the caller show here.
     */
    public DisplayWorkout setBlocks(List<ActivityBlock> blocks) {
        this.blocks = blocks;
        return this;
    }

    public DisplayWorkout setComment(String comment) {
        this.comment = comment;
        return this;
    }
}
