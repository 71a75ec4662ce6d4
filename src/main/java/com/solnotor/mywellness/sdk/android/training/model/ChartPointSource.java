/*
 * A read-only Gson model of one zone of a chart.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * A heart-rate zone of a chart, with its share of the session.
 */
public class ChartPointSource {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Kept as the text the server sends; nothing here parses it.
     */
    @SerializedName("color")
    private String color;

    /**
     * The percentage and both bounds are boxed Doubles, each null when missing.
     */
    @SerializedName("percentage")
    private Double percentage;

    /**
     * Both bounds are read on their own; nothing here checks that lowerBound is below upperBound.
     */
    @SerializedName("upperBound")
    private Double upperBound;

    @SerializedName("lowerBound")
    private Double lowerBound;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public Double getPercentage() {
        return percentage;
    }

    public Double getUpperBound() {
        return upperBound;
    }

    public Double getLowerBound() {
        return lowerBound;
    }
}
