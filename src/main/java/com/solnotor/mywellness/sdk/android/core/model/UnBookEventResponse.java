/*
 * Maps an unbooking reply's JSON result to an UnBookEventResultTypes value, read via getResult.
 */
package com.solnotor.mywellness.sdk.android.core.model;

public class UnBookEventResponse {
    @com.google.gson.annotations.SerializedName("result")
    protected UnBookEventResultTypes result;

    public UnBookEventResultTypes getResult() {
        return result;
    }
}
