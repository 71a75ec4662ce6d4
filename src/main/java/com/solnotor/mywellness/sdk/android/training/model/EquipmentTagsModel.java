package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

/**
 * The equipment tags and, for each tag, the equipment in it.
 */
public class EquipmentTagsModel {

    @SerializedName("listsByTags")
    private Map<String,List<Integer>> listsByTags;

    @SerializedName("tags")
    private List<String> tags;

    public Map<String,List<Integer>> getListsByTags() {
        return listsByTags;
    }

    public List<String> getTags() {
        return tags;
    }
}
