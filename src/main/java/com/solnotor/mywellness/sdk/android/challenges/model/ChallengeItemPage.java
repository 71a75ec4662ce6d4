package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.List;

/**
 * Struttura dati che descrive una lista degli elementi di tipo {@link ChallengeSummary}
 */
public class ChallengeItemPage {
    /**
     * numero totale di elementi
     */
    @q9.c_2("totalCount")
    protected Integer totalCount;

    /**
     * lista degli items della pagina
     */
    @q9.c_2("items")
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
