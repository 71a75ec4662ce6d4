package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.List;

/**
 * Struttura dati che descrive una lista degli elementi di tipo {@link ChallengeDetail}
 */
public class ChallengeDetailPage {
    /**
     * numero totale di elementi
     */
    @com.google.gson.annotations.SerializedName("totalCount")
    protected Integer totalCount;

    /**
     * lista degli items della pagina
     */
    @com.google.gson.annotations.SerializedName("items")
    protected List<ChallengeDetail> items;

    /**
     * Ritorna la lista degli items della pagina
     *
     * @return the items
     */
    public List<com.solnotor.mywellness.sdk.android.challenges.model.ChallengeDetail> getItems() {
        // Returns the stored list itself, so callers that modify it modify this page. Null when
        // items was never assigned.
        return items;
    }
}
