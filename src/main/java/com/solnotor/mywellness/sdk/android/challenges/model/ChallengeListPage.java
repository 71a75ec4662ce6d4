package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.List;

/**
 * Struttura dati che descrive una lista degli elementi di tipo {@link Challenge2}
 */
public class ChallengeListPage {
    /**
     * numero totale di elementi
     */
    @com.google.gson.annotations.SerializedName("totalCount")
    protected Integer totalCount;

    /**
     * lista degli items della pagina
     */
    @com.google.gson.annotations.SerializedName("items")
    protected List<Challenge2> items;

    /**
     * Ritorna la lista degli items della pagina
     *
     * @return the items
     */
    public List<Challenge2> getItems() {
        // Returns the stored list reference, not a copy, so changes through it alter this page.
        // May be null.
        return items;
    }
}
