/*
 * Describes one block of a displayed workout on top of ActivityBlock, with its title, prescription
 * texts and child lists for exercises, measures and rounds. Every setter returns this, so a block
 * is built in one chain, for example new DisplayBlock().setId("b1").setTitle("Warm
 * up").setSets("3"). Only the title can be read back from Java; the other fields leave the object
 * through Gson serialization.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.DisplayRound;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import java.util.List;

/**
 * A block of a display workout.
 */
public class DisplayBlock extends ActivityBlock {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("indexes")
    private List<Integer> indexes;

    /**
     * Sets, reps, weight, tempo and rest are kept as text, so no number parsing or unit check
     * happens here.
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

    /**
     * Child lists are stored as passed in, not copied, so a caller that edits such a list later
     * changes this block too.
     */
    @SerializedName("exercises")
    private List<DisplayExercise> exercises;

    @SerializedName("measures")
    private List<MeasureSource> measures;

    @SerializedName("rounds")
    private List<DisplayRound> rounds;

    @SerializedName("note")
    private String note;

    public DisplayBlock setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * The only getter; every other field is write-only from Java code.
     */
    public String getTitle() {
        return title;
    }

    public DisplayBlock setTitle(String title) {
        this.title = title;
        return this;
    }

    public DisplayBlock setIndexes(List<Integer> indexes) {
        this.indexes = indexes;
        return this;
    }

    public DisplayBlock setSets(String sets) {
        this.sets = sets;
        return this;
    }

    public DisplayBlock setReps(String reps) {
        this.reps = reps;
        return this;
    }

    public DisplayBlock setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public DisplayBlock setTempo(String tempo) {
        this.tempo = tempo;
        return this;
    }

    public DisplayBlock setRest(String rest) {
        this.rest = rest;
        return this;
    }

    public DisplayBlock setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public DisplayBlock setExercises(List<DisplayExercise> exercises) {
        this.exercises = exercises;
        return this;
    }

    public DisplayBlock setMeasures(List<MeasureSource> measures) {
        this.measures = measures;
        return this;
    }

    public DisplayBlock setRounds(List<DisplayRound> rounds) {
        this.rounds = rounds;
        return this;
    }

    public DisplayBlock setNote(String note) {
        this.note = note;
        return this;
    }
}
