/*
 * Holds a performed workout session read from JSON: two ids, its physical activities, its blocks
 * and a date, all through getters.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

/**
 * A performed workout session.
 */
public class PerformedWorkout {

    @SerializedName("id")
    private String id;

    /**
     * Integer, unlike the String id; the two are read separately.
     */
    @SerializedName("idcr")
    private Integer idcr;

    @SerializedName("physicalActivities")
    private List<PhysicalActivity> physicalActivities;

    @SerializedName("blocks")
    private List<ActivityBlock> blocks;

    /**
     * Parsed by whatever Date adapter the Gson instance carries.
     */
    @SerializedName("date")
    private Date date;

    public String getId() {
        return id;
    }

    public Integer getIdcr() {
        return idcr;
    }

    public List<PhysicalActivity> getPhysicalActivities() {
        return physicalActivities;
    }

    public List<ActivityBlock> getBlocks() {
        return blocks;
    }

    public Date getDate() {
        return date;
    }
}
