package app.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;

import com.solnotor.mywellness.sdk.android.training.model.RecentActivity;
import com.solnotor.mywellness.sdk.android.training.model.RecentTypes;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import workout.engine.data.WorkoutDataStorage;

/**
 * Loads recent activities of one type together with the last sync time. Reloads when the
 * activities are reported as reloaded.
 */
public class RecentActivitiesLoader extends AsyncTaskLoader<RecentActivitiesLoader.RecentActivitiesResult> {
    private RecentTypes type;
    private RecentActivitiesReceiver receiver;
    private RecentActivitiesResult result;

    public RecentActivitiesLoader(Context context) {
        // Without a type, RecentTypes._Undefined is passed to storage as the filter.
        this(context, RecentTypes._Undefined);
    }

    public RecentActivitiesLoader(Context context, RecentTypes type) {
        super(context);

        this.type = type;
    }

    /**
     * Delivers the result if the Loader is currently started.
     */
    @Override
    public void deliverResult(RecentActivitiesResult newResult) {
        if (isReset()) {
            if (newResult != null) {
                releaseResult(newResult);
            }
        }
        RecentActivitiesResult oldResult = result;
        result = newResult;

        if (isStarted()) {
            super.deliverResult(newResult);
        }

        if (oldResult != null) {
            releaseResult(oldResult);
        }
    }

    @Override
    public RecentActivitiesResult loadInBackground() {
        RecentActivitiesResult result = new RecentActivitiesResult();
        // loaded and empty are set only by the receiver, so they are carried over from the current
        // result. Otherwise each reload would reset them to false.
        if (this.result != null) {
            result.empty = this.result.empty;
            result.loaded = this.result.loaded;
        }

        WorkoutDataStorage storage = WorkoutDataStorage.create(getContext());
        result.activities = storage.getRecentActivities(type);
        result.updatedAt = storage.getLastSyncDateRecentActivities();

        return result;
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(RecentActivitiesResult data) {
        super.onCanceled(data);

        // At this point we can release the resources associated with the result
        // if needed.
        releaseResult(data);
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        super.onReset();

        //Ensure the loader is stopped.
        onStopLoading();

        // At this point we can release the resources associated with the result
        // if needed.
        if (result != null) {
            releaseResult(result);
            result = null;
        }

        // The Loader is being reset, so we should stop monitoring for changes.
        if (receiver != null) {
            // Unregister before dropping the reference, because onStartLoading registers a new
            // receiver only when this field is null.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Handles a request to start the Loader by creating the receiver then
     * calling forceLoad.
     */
    @Override
    protected void onStartLoading() {
        // If we already have a result then deliver it.
        if (result != null) {
            // If the receiver created this result, activities is still null here. The
            // content-changed flag it also set makes the load below replace it.
            deliverResult(result);
        }

        // Start watching for reloads of the recent activities.
        if (receiver == null) {
            receiver = new RecentActivitiesReceiver();
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver,
                    new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.RECENT_PHYSICAL_ACTIVITIES_RELOADED"));
        }

        /*
         * Load when the content has changed or when nothing has been loaded yet.
         */
        if (takeContentChanged() || result == null) {
            // takeContentChanged clears the flag, so several broadcasts while stopped cause a
            // single reload.
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    /**
     * Helper method to take care of releasing resources associated
     * with an actively loaded data set.
     */
    protected void releaseResult(RecentActivitiesResult result) {
        // Nothing to release for this result.
    }

    /**
     * Subclass of a broadcast receiver to pick up changes that could affect
     * what is returned.
     */
    private class RecentActivitiesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast may arrive before any load finished, so a bare result is created to hold
            // the flags for loadInBackground to copy.
            if (result == null) {
                result = new RecentActivitiesResult();
            }

            // Tell the Loader that the data has changed.
            // This will cause the Loader to call deliverResult()
            // after it calls loadInBackground() again.
            if (intent.getAction().equals("com.solnotor.mywellness.sdk.android.tg_workout_engine.RECENT_PHYSICAL_ACTIVITIES_RELOADED")) {
                result.loaded = true;
                result.empty = intent.getBooleanExtra("empty", false);
            }

            // Must come after the flags are set, since the reload triggered here copies them from
            // result.
            onContentChanged();
        }
    }

    public static class RecentActivitiesResult {
        public List<RecentActivity> activities;
        public boolean loaded;
        public boolean empty;
        public long updatedAt;
    }
}
