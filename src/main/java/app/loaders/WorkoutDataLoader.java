package app.loaders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.loader.content.AsyncTaskLoader;

import com.solnotor.mywellness.sdk.android.training.model.DisplayWorkout;
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity;
import com.solnotor.mywellness.sdk.android.training.model.RoutineModel;
import com.solnotor.mywellness.sdk.android.training.model.WorkoutExercise;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import workout.engine.data.WorkoutDataStorage;

/**
 * Loads one exercise of the current workout session, picked by position. Reloads whenever the
 * workout data or details change.
 */
public class WorkoutDataLoader extends AsyncTaskLoader<WorkoutDataLoader.WorkoutDataResult> {
    private int typeId;
    private WorkoutDataReceiver receiver;
    private WorkoutDataResult result;

    /**
     * typeId is an exercise position. It is passed to the storage lookup and matched against each
     * exercise's position.
     */
    public WorkoutDataLoader(Context context, int typeId) {
        super(context);
        this.typeId = typeId;
    }

    /**
     * Delivers the result if the Loader is currently started.
     */
    @Override
    public void deliverResult(WorkoutDataResult newResult) {
        if (isReset()) {
            if (newResult != null) {
                releaseResult(newResult);
            }
        }
        // The previous result is released only after the new one is delivered, so the consumer
        // never holds a released result.
        WorkoutDataResult oldResult = result;
        result = newResult;

        if (isStarted()) {
            super.deliverResult(newResult);
        }

        if (oldResult != null) {
            releaseResult(oldResult);
        }
    }

    @Override
    public WorkoutDataResult loadInBackground() {
        WorkoutDataResult workout = new WorkoutDataResult();

        WorkoutDataStorage storage = WorkoutDataStorage.create(getContext());
        // details is filled even when there is no session or matching exercise, so a caller may
        // get details with a null workout.
        workout.details = storage.getCurrentExerciseByPosition(typeId);
        RoutineModel routine = storage.getCurrentWorkoutSession();
        // No current session or display workout leaves workout null rather than failing.
        if (routine != null) {
            DisplayWorkout displayWorkout = storage.getDisplayWorkoutBySessionId(routine.getSessionId());
            if (displayWorkout != null) {
                for (WorkoutExercise exercise : displayWorkout.getExercises()) {
                    // The first exercise at this position wins, and later ones with the same
                    // position are ignored.
                    if (exercise.getPosition() == typeId) {
                        workout.workout = exercise;
                        break;
                    }
                }
            }
        }

        return workout;
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(WorkoutDataResult data) {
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
        if(result != null){
            deliverResult(result);
        }

        // Start watching for changes in the workout data.
        if (receiver == null) {
            // One receiver is registered for both actions, so either change marks the content
            // changed and triggers a reload.
            receiver = new WorkoutDataReceiver();
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(receiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DETAILS_UPDATED"));
        }

        /*
         * Load when the content has changed or when nothing has been loaded yet.
         */
        if (takeContentChanged() || result == null) {
            // takeContentChanged also clears the flag, so a change seen while stopped causes one
            // reload on restart, not one per broadcast.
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
    protected void releaseResult(WorkoutDataResult result) {
        // Nothing to release for this result.
    }

    /**
     * Subclass of a broadcast receiver to pick up changes that could affect
     * what is returned.
     */
    private class WorkoutDataReceiver extends BroadcastReceiver {
        /**
         * onContentChanged forces a load when started. Otherwise it only records the change for
         * the next onStartLoading.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Tell the Loader that the data has changed.
            // This will cause the Loader to call deliverResult()
            // after it calls loadInBackground() again.
            onContentChanged();
        }
    }

    public static class WorkoutDataResult {
        public WorkoutExercise workout;
        public PhysicalActivity details;
    }
}
