/*
 * Reads a single movergy index from JSON; the Double is null when the key is absent.
 */
package com.solnotor.mywellness.sdk.android.training.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's movergy index.
 */
public class MovergySource {

    @SerializedName("movergyIndex")
    private Double movergyIndex;

    public Double getMovergyIndex() {
        return movergyIndex;
    }
}
