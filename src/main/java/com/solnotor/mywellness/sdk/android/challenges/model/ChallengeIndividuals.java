/*
 * Wraps a list of individual challenge participants read from JSON. totalCount is read from its
 * own key rather than computed from the list size.
 */
package com.solnotor.mywellness.sdk.android.challenges.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeIndividuals {

    @SerializedName("individuals")
    protected List<ChallengeIndividual> individuals;

    @SerializedName("totalCount")
    protected Integer totalCount;

    public List<ChallengeIndividual> getIndividuals() {
        return individuals;
    }

    public Integer getTotalCount() {
        return totalCount;
    }


}
