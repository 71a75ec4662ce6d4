package com.solnotor.mywellness.sdk.android.challenges.model;

import java.util.List;

/**
 * Rappresenta una lista di record
 */
public class RecordList {
    /**
     * Lista dei record
     */
    @com.google.gson.annotations.SerializedName("records")
    protected List<ChallengeRecord> records;

    /**
     * Ritorna la lista dei record
     *
     * @return the records
     */
    public List<ChallengeRecord> getRecords() {
        // Returns the same list the object holds, or null if it was never assigned.
        return records;
    }
}
