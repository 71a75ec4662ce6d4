/*
 * Gson fills the session and its nesting from JSON. Blocks hold a BlockContent, whose exercises
 * and rounds are BlockExercise and BlockRound items. Every nested class has getters and no
 * setters, and any key missing from the JSON leaves its field null. The fields from id to
 * exercises have no accessor in this class; those from startDate to blocks have getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import com.solnotor.mywellness.sdk.android.common.model.TrainingEfficacyTypes;
import java.util.Date;
import java.util.List;

/**
 * A workout session as the training service sends it (the user's current session): the routine
 * it runs and its exercises. RoutineMapper turns it into the workout engine's RoutineModel.
 * A library workout session (GetLibraryUserWorkoutSession) comes with its author, dates, short
 * display texts and blocks; app.mapping2.SessionMapper turns it into a DisplayWorkout.
 */
public class TrainingSession {

    /**
     * Boxed Integer, while the nested Block and BlockExercise use String ids.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /** The routine's picture, read by the current-workout card through RoutineModel. */
    @SerializedName("pictureUrl")
    private String pictureUrl;

    /** When the session last changed (started, an exercise done). */
    @SerializedName("lastUpdate")
    private Date lastUpdate;

    @SerializedName("status")
    private String status;

    @SerializedName("category")
    private String category;

    /**
     * Gson matches the JSON string to a constant by name; a string that names no constant leaves
     * the field null instead of failing.
     */
    @SerializedName("sessionType")
    private WorkoutSessionTypes sessionType;

    @SerializedName("repetitions")
    private Integer repetitions;

    @SerializedName("trainingEfficacy")
    private TrainingEfficacyTypes trainingEfficacy;

    @SerializedName("exercises")
    private List<PhysicalActivity> exercises;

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

    @SerializedName("comment")
    private String comment;

    @SerializedName("displayCaloriesShort")
    private String displayCaloriesShort;

    @SerializedName("displayDurationShort")
    private String displayDurationShort;

    @SerializedName("displayMoveShort")
    private String displayMoveShort;

    /**
     * Rating and score are boxed, so each is null when its key is missing.
     */
    @SerializedName("rating")
    private Integer rating;

    @SerializedName("score")
    private Integer score;

    /**
     * Blocks of type Block, not the ActivityBlock list that RoutineModel keeps.
     */
    @SerializedName("blocks")
    private List<Block> blocks;

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getNotes() {
        return notes;
    }

    public String getComment() {
        return comment;
    }

    public String getDisplayCaloriesShort() {
        return displayCaloriesShort;
    }

    public String getDisplayDurationShort() {
        return displayDurationShort;
    }

    public String getDisplayMoveShort() {
        return displayMoveShort;
    }

    public Integer getRating() {
        return rating;
    }

    public Integer getScore() {
        return score;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Block> getBlocks() {
        return blocks;
    }

    /** A block of a library session: its prescription and its content. */
    public static class Block {

        /**
         * Boxed, so a block sent without an index has null; sorting blocks by it needs a null
         * check.
         */
        @SerializedName("index")
        private Integer index;

        @SerializedName("id")
        private String id;

        @SerializedName("title")
        private String title;

        /**
         * Sets, reps, weight, tempo and rest are kept as text, so both "3" and "8-10" fit, and
         * arithmetic on them needs parsing first.
         */
        @SerializedName("sets")
        private String sets;

        @SerializedName("reps")
        private String reps;

        @SerializedName("weight")
        private String weight;

        @SerializedName("tempo")
        private String tempo;

        @SerializedName("rest")
        private String rest;

        @SerializedName("typeName")
        private String typeName;

        @SerializedName("note")
        private String note;

        /**
         * Null when the block JSON has no content key; getContent passes that null through.
         */
        @SerializedName("content")
        private BlockContent content;

        public Integer getIndex() {
            return index;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSets() {
            return sets;
        }

        public String getReps() {
            return reps;
        }

        public String getWeight() {
            return weight;
        }

        public String getTempo() {
            return tempo;
        }

        public String getRest() {
            return rest;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getNote() {
            return note;
        }

        public BlockContent getContent() {
            return content;
        }
    }

    /** What a block holds: its exercises, the measures asked for and the rounds with theirs. */
    public static class BlockContent {

        @SerializedName("exercises")
        private List<BlockExercise> exercises;

        /**
         * Measures asked for the block as a whole, beside rounds that each carry their own
         * measures list; readers must pick one level or combine both.
         */
        @SerializedName("measures")
        private List<MeasureSource> measures;

        @SerializedName("rounds")
        private List<BlockRound> rounds;

        public List<BlockExercise> getExercises() {
            return exercises;
        }

        public List<MeasureSource> getMeasures() {
            return measures;
        }

        public List<BlockRound> getRounds() {
            return rounds;
        }
    }

    /**
     * One exercise of a block, keyed by a String exerciseId; its count of sets comes under the key
     * series, not sets as on Block, with reps and rest kept as text.
     */
    public static class BlockExercise {

        @SerializedName("exerciseId")
        private String exerciseId;

        @SerializedName("name")
        private String name;

        @SerializedName("series")
        private String series;

        @SerializedName("reps")
        private String reps;

        @SerializedName("rest")
        private String rest;

        public String getExerciseId() {
            return exerciseId;
        }

        public String getName() {
            return name;
        }

        public String getSeries() {
            return series;
        }

        public String getReps() {
            return reps;
        }

        public String getRest() {
            return rest;
        }
    }

    /**
     * One round of a block, holding only its measures list and no index, so rounds are told apart
     * by their position in the list.
     */
    public static class BlockRound {

        @SerializedName("measures")
        private List<MeasureSource> measures;

        public List<MeasureSource> getMeasures() {
            return measures;
        }
    }
}
