// Stand-in for the Google Fit Android API (com.google.android.gms:play-services-fitness, not served):
// a plain local fitness history that lets the app's code run. It keeps the step records in memory
// and answers the History API's reads from them.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reads and records the step history kept on this device (one history for the process, as the
 * phone's sensors record it). A read needs an account that was granted the activity scope, else
 * its task fails with SIGN_IN_REQUIRED.
 */
public final class HistoryClient {
    private static final List<DataPoint> history = Collections.synchronizedList(new ArrayList<>());

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) { this.account = account; }

    public Task<Void> insertData(DataSet dataSet) {
        if (!granted(FitnessOptions.SCOPE_ACTIVITY_WRITE)) return denied();
        history.addAll(dataSet.getDataPoints());
        return Tasks.forResult(null);
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        if (!granted(FitnessOptions.SCOPE_ACTIVITY_READ) && !granted(FitnessOptions.SCOPE_ACTIVITY_WRITE)) return denied();
        long start = request.getStartTime(TimeUnit.MILLISECONDS);
        long end = request.getEndTime(TimeUnit.MILLISECONDS);
        if (request.getOutputType() == null) {
            DataSet raw = new DataSet(request.getInputType(), pointsIn(request, start, end));
            return Tasks.forResult(new DataReadResponse(Collections.emptyList(), Collections.singletonList(raw)));
        }
        // one bucket per span from the start; each holds the step total of the points that began in it
        List<Bucket> buckets = new ArrayList<>();
        for (long from = start; from < end; from += request.getBucketMillis()) {
            long to = Math.min(from + request.getBucketMillis(), end);
            int steps = 0;
            List<DataPoint> in = pointsIn(request, from, to);
            for (DataPoint p : in) steps += p.getValue(request.getInputType().getFields().get(0)).asInt();
            List<DataPoint> total = in.isEmpty() ? Collections.emptyList()
                    : Collections.singletonList(new DataPoint(request.getOutputType(), from, to, steps));
            buckets.add(new Bucket(Collections.singletonList(new DataSet(request.getOutputType(), total)), to));
        }
        return Tasks.forResult(new DataReadResponse(buckets, Collections.emptyList()));
    }

    private static List<DataPoint> pointsIn(DataReadRequest request, long from, long to) {
        List<DataPoint> out = new ArrayList<>();
        synchronized (history) {
            for (DataPoint p : history) {
                long t = p.getStartTime(TimeUnit.MILLISECONDS);
                if (p.getDataType() == request.getInputType() && t >= from && t < to) out.add(p);
            }
        }
        return out;
    }

    private boolean granted(String scope) {
        return account != null && account.getGrantedScopes().contains(new Scope(scope));
    }

    private static <T> Task<T> denied() {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }
}
