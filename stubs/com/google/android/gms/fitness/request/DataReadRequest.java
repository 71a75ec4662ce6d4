// Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness, not served):
// a plain local fitness history that lets the app's code run. It keeps the step records in memory
// and answers the History API's reads from them.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;
import java.util.concurrent.TimeUnit;

public final class DataReadRequest {
    private final DataType inputType;
    private final DataType outputType;
    private final long bucketMillis;
    private final long startMillis;
    private final long endMillis;

    private DataReadRequest(Builder b) {
        inputType = b.inputType;
        outputType = b.outputType;
        bucketMillis = b.bucketMillis;
        startMillis = b.startMillis;
        endMillis = b.endMillis;
    }

    public DataType getInputType() { return inputType; }

    /** The aggregate's type; null for a read of the raw points. */
    public DataType getOutputType() { return outputType; }

    /** The span of each bucket; 0 for a read without buckets. */
    public long getBucketMillis() { return bucketMillis; }

    public long getStartTime(TimeUnit unit) { return unit.convert(startMillis, TimeUnit.MILLISECONDS); }

    public long getEndTime(TimeUnit unit) { return unit.convert(endMillis, TimeUnit.MILLISECONDS); }

    public static final class Builder {
        private DataType inputType;
        private DataType outputType;
        private long bucketMillis;
        private long startMillis;
        private long endMillis;

        public Builder aggregate(DataType inputType, DataType outputType) {
            this.inputType = inputType;
            this.outputType = outputType;
            return this;
        }

        public Builder bucketByTime(int duration, TimeUnit unit) {
            if (duration <= 0) throw new IllegalArgumentException("The bucket's duration must be positive");
            bucketMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            if (start <= 0 || end < start) throw new IllegalArgumentException("Invalid time range");
            startMillis = unit.toMillis(start);
            endMillis = unit.toMillis(end);
            return this;
        }

        public DataReadRequest build() {
            if (inputType == null) throw new IllegalStateException("No data type to read");
            if (endMillis == 0) throw new IllegalStateException("No time range");
            if (outputType != null && bucketMillis == 0) throw new IllegalStateException("An aggregate read needs a bucket");
            return new DataReadRequest(this);
        }
    }
}
