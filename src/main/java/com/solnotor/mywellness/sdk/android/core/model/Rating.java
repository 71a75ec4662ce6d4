package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The rating a participant gave an event: one score per rated aspect.
 */
public class Rating {

    @SerializedName("map")
    protected Map<String, Integer> map;

    public Map<String, Integer> getMap() {
        return map;
    }
}
