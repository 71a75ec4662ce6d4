package com.solnotor.mywellness.sdk.android.core.model;

import java.util.List;

/**
 * List of event items.
 */
public class EventItemsList {

    /**
     * EventItems
     */
    @com.google.gson.annotations.SerializedName("eventItems")
    protected List<EventItem> eventItems;


    /**
     * List of event items
     */
    public List<EventItem> getEventItems(){
        // Returns the stored list, which is null if no items were set.
        return this.eventItems;
    }

}
