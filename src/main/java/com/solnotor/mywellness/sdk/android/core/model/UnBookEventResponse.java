package com.solnotor.mywellness.sdk.android.core.model;

/**
 * getResult returns null when result was never set.
 */
public class UnBookEventResponse {
    @q9.c_2("result")
    protected UnBookEventResultTypes result;

    public UnBookEventResultTypes getResult() {
        return result;
    }
}
