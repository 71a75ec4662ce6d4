/*
 * Wraps the TargetItem list read from the JSON key targets; the getter returns that list itself,
 * or null when it is absent.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The training targets of the user.
 */
public class TrainingTargetsResponse {

    @SerializedName("targets")
    private List<TargetItem> targets;

    public List<TargetItem> getTargets() {
        return targets;
    }
}
