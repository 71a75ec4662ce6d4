package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import app.account.AccountTokens;
import asyncop.AsyncOperation;
import gl.CloudSyncAdapter;

/**
 * Fetches the workout under "args_workout_id" through CloudSyncAdapter, which keeps the result in the workout engine's storage. On failure
 * the answer carries "output_errors"; on success it is empty.
 */
public class GetWorkoutRequest extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {
        Bundle output = new Bundle();
        String workoutId = data.getString(WorkoutSessionStarter.workoutIdKey);
        if (workoutId == null) {
            output.putString(WorkoutSessionStarter.outputErrorsKey, "Can't find workout id");
            return output;
        }
        Account account = AccountTokens.getAccount(context);
        try {
            if (!CloudSyncAdapter.syncWorkout(context, account, workoutId, new SyncResult())) {
                output.putString(WorkoutSessionStarter.outputErrorsKey, "Can't get workout");
            }
        } catch (Exception e) {
            e.printStackTrace();
            output.putString(WorkoutSessionStarter.outputErrorsKey, String.valueOf(e.getMessage()));
        }
        return output;
    }
}
