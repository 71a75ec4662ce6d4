/*
 * Pairs the measures read from JSON, which have a getter only, with measure values written through
 * values(), which returns this for chaining; neither list is copied.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder;
import com.solnotor.mywellness.sdk.android.common.model.MeasureSource;
import java.util.List;

/**
 * The measures of a performed session.
 */
public class SessionMeasures {

    @SerializedName("measures")
    private List<MeasureSource> measures;

    @SerializedName("values")
    private List<MeasureBuilder> values;

    public List<MeasureSource> getMeasures() {
        return measures;
    }

    public SessionMeasures values(List<MeasureBuilder> values) {
        this.values = values;
        return this;
    }
}
