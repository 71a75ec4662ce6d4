package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * HomeContent model
 */
public class HomeContent {

    /**
     * Collection of tiles to be shown in the Home page of the UI
     */
    @SerializedName("tiles")
    protected List<ContentCard> tiles;

    /**
     * Picture strings as sent. This is null when the key is absent, so check before iterating.
     */
    @SerializedName("promotionalPictures")
    protected List<String> promotionalPictures;

    public List<String> getPromotionalPictures() {
        return promotionalPictures;
    }

    /**
     * Returns the deserialized list itself, not a copy.
     */
    public List<ContentCard> getTiles() {
        return tiles;
    }

}
