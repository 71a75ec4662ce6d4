/*
 * Holds one physical activity of a session as read from JSON, with identity, order, status, counts
 * and three lists of counters, measures and measure groups. It has getters only and no setters, so
 * its values come from deserialization.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.apis.client.workout.model.common.PhysicalActivityStatusTypes;
import com.solnotor.mywellness.sdk.android.common.model.MeasureGroup;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import java.util.List;

/**
 * One physical activity (exercise) of a workout session, as the server sends it and the workout engine stores it as JSON.
 */
public class PhysicalActivity {

    @SerializedName("id")
    private String id;

    @SerializedName("sessionId")
    private Integer sessionId;

    @SerializedName("name")
    private String name;

    /**
     * A single position next to the positions list; the class keeps them apart and does not check
     * one against the other.
     */
    @SerializedName("position")
    private Integer position;

    /**
     * Filled by constant name; a status the enum lacks leaves null.
     */
    @SerializedName("status")
    private PhysicalActivityStatusTypes status;

    /**
     * Count, reps and duration are boxed, so each is null, not zero, when its key is missing.
     */
    @SerializedName("count")
    private Integer count;

    @SerializedName("reps")
    private Integer reps;

    @SerializedName("duration")
    private Integer duration;

    @SerializedName("positions")
    private List<Integer> positions;

    @SerializedName("counters")
    private List<CounterModel> counters;

    /**
     * Measures and groups are independent lists; nothing here keeps them consistent.
     */
    @SerializedName("measures")
    private List<MeasureSource> measures;

    @SerializedName("groups")
    private List<MeasureGroup> groups;

    public String getId() {
        return id;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public Integer getPosition() {
        return position;
    }

    public PhysicalActivityStatusTypes getStatus() {
        return status;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getReps() {
        return reps;
    }

    public Integer getDuration() {
        return duration;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    public List<CounterModel> getCounters() {
        return counters;
    }

    public List<MeasureSource> getMeasures() {
        return measures;
    }

    public List<MeasureGroup> getGroups() {
        return groups;
    }
}
