// Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness, not served):
// a plain local fitness history that lets the app's code run. It keeps the step records in memory
// and answers the History API's reads from them.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The data of one time span of an aggregated read. */
public final class Bucket {
    private final List<DataSet> dataSets;
    private final long endMillis;

    public Bucket(List<DataSet> dataSets, long endMillis) {
        this.dataSets = Collections.unmodifiableList(dataSets);
        this.endMillis = endMillis;
    }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public List<DataSet> getDataSets() { return dataSets; }
}
