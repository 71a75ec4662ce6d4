package com.solnotor.mywellness.sdk.android.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * CompletionStatus model
 */
public class CompletionStatus {

    /**
     * Flag that indicates if it has been completed or not
     */
    @SerializedName("done")
    protected Boolean done;

    /**
     * Null when "done" is absent, which is distinct from false.
     */
    public Boolean getDone() {
        return done;
    }

}
