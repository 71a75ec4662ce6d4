/*
 * Reads two lists of integer ids from a delete reply; both are filled only by Gson and either may
 * be null.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The physical activities the server removed.
 */
public class DeletePhysicalActivitiesResponse {

    @SerializedName("ids")
    private List<Integer> ids;

    /**
     * Kept apart from ids; nothing here checks one list against the other.
     */
    @SerializedName("deletedActivities")
    private List<Integer> deletedActivities;

    public List<Integer> getIds() {
        return ids;
    }

    public List<Integer> getDeletedActivities() {
        return deletedActivities;
    }
}
