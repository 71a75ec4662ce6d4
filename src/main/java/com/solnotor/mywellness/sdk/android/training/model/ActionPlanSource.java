/*
 * A read-only Gson model of one planned action; with only getters, its fields are filled by
 * deserialization alone.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An action of the user's daily action plan with its days.
 */
public class ActionPlanSource {

    @SerializedName("id")
    private String id;

    @SerializedName("actionType")
    private UserActionTypes actionType;

    @SerializedName("name")
    private String name;

    @SerializedName("notes")
    private String notes;

    /**
     * Null, not an empty list, when the reply has no days key; each entry is one ActionPlanDay.
     */
    @SerializedName("days")
    private List<ActionPlanDay> days;

    public String getId() {
        return id;
    }

    public UserActionTypes getActionType() {
        return actionType;
    }

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public List<ActionPlanDay> getDays() {
        return days;
    }
}
