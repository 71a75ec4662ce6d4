/*
 * A read-only Gson model of one search hit.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A physical activity found by a search.
 */
public class ActivityItem {

    @SerializedName("physicalActivityId")
    private String physicalActivityId;

    @SerializedName("name")
    private String name;

    /**
     * Parsed from its name into ActivityCategoryTypes; Gson yields null for a name it cannot
     * match, not _Undefined.
     */
    @SerializedName("category")
    private ActivityCategoryTypes category;

    public String getPhysicalActivityId() {
        return physicalActivityId;
    }

    public String getName() {
        return name;
    }

    public ActivityCategoryTypes getCategory() {
        return category;
    }
}
