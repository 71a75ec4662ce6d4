package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.sdk.android.common.model.MeasureBuilder;
import java.util.List;

/**
 * A group of sets of a result, keeping the index of its source group.
 */
public class GroupModel {

    @SerializedName("index")
    private Integer index;

    @SerializedName("measures")
    private List<MeasureBuilder> measures;

    public void setIndex(Integer index) {
        this.index = index;
    }

    public void setMeasures(List<MeasureBuilder> measures) {
        this.measures = measures;
    }
}
