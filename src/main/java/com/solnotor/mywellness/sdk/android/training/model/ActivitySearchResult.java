/*
 * A read-only Gson model holding two lists of ActivityItem.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The result of a physical-activity search.
 */
public class ActivitySearchResult {

    @SerializedName("items")
    private List<ActivityItem> items;

    /**
     * Kept apart from items; either list is null when its key is missing.
     */
    @SerializedName("defaultItems")
    private List<ActivityItem> defaultItems;

    public List<ActivityItem> getItems() {
        return items;
    }

    public List<ActivityItem> getDefaultItems() {
        return defaultItems;
    }
}
