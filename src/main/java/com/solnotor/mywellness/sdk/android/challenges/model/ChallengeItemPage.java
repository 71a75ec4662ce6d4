package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.List;

/**
 * Struttura dati che descrive una lista degli elementi di tipo {@link ChallengeSummary}
 */
public class ChallengeItemPage {
    /**
     * numero totale di elementi
     */
    @com.google.gson.annotations.SerializedName("totalCount")
    protected Integer totalCount;

    /**
     * lista degli items della pagina
     */
    @com.google.gson.annotations.SerializedName("items")
    protected List<ChallengeSummary> items;

    /**
     * Ritorna la lista degli items della pagina
     *
     * @return the items
     */
    public List<ChallengeSummary> getItems() {
        // Returns the stored list, not a copy. It is null when unset, so check it before
        // iterating.
        return items;
    }
}
