// Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness, not served):
// a plain local fitness history that lets the app's code run. It keeps the step records in memory
// and answers the History API's reads from them.
package com.google.android.gms.fitness.data;

public final class Value {
    private final int value;

    Value(int value) { this.value = value; }

    public int asInt() { return value; }

    @Override
    public String toString() { return String.valueOf(value); }
}
