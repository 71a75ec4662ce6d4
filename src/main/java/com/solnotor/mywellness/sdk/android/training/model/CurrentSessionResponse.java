/*
 * Gson wrapper around one TrainingSession; getSession returns null when the reply has no session
 * key.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's current workout session.
 */
public class CurrentSessionResponse {

    @SerializedName("session")
    private TrainingSession session;

    public TrainingSession getSession() {
        return session;
    }
}
