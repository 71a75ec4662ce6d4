package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One round of an activity block: the indexes of the block items it goes through.
 */
public class ActivityBlockIteration {

    @SerializedName("itemIndexes")
    private List<String> itemIndexes;

    public List<String> getItemIndexes() {
        return itemIndexes;
    }
}
