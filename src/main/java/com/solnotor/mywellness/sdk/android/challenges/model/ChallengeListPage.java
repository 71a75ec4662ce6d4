package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.List;

/**
 * Struttura dati che descrive una lista degli elementi di tipo {@link Challenge2}
 */
public class ChallengeListPage {
    /**
     * numero totale di elementi
     */
    @q9.c_2("totalCount")
    protected Integer totalCount;

    /**
     * lista degli items della pagina
     */
    @q9.c_2("items")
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
