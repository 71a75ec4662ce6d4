// Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness, not served):
// a plain local fitness history that lets the app's code run. It keeps the step records in memory
// and answers the History API's reads from them.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

/** The data of one time span of an aggregated read. */
public final class Bucket {
    private final List<DataSet> dataSets;

    public Bucket(List<DataSet> dataSets) { this.dataSets = Collections.unmodifiableList(dataSets); }

    public List<DataSet> getDataSets() { return dataSets; }
}
