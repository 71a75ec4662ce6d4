/*
 * Starts a workout session in two halves. The static helpers put a workout id, facility id and
 * name under the key constants and send them as an async request. execute reads the same keys and
 * starts the session through the sync adapter for the signed-in account. On success it sends a
 * local started broadcast and returns an empty bundle; on failure it returns only output_errors
 * with a message.
 */
package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import app.account.AccountTokens;
import asyncop.AsyncOperation;
import asyncop.AsyncOperationClient;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import gl.CloudSyncAdapter;

public class WorkoutSessionStarter extends AsyncOperation {

    /**
     * These keys are public and non-final and shared by the helpers and execute, so reassigning
     * one changes both sides.
     */
    public static String outputErrorsKey = "output_errors";
    public static String facilityIdKey = "facility_id";
    public static String workoutIdKey = "args_workout_id";
    public static String workoutNameKey = "args_workout_name";

    public static void startWorkoutSession(AsyncOperationClient sender, String workoutId, String facilityId) {
        // With no name, an empty string is sent, the same as execute's default for a missing name.
        startWorkoutSessionWithName(sender, workoutId, facilityId, "");
    }

    public static void startWorkoutSessionWithName(AsyncOperationClient sender, String workoutId, String facilityId, String workoutName) {
        Bundle data = new Bundle();

        data.putString(facilityIdKey, facilityId);
        data.putString(workoutIdKey, workoutId);
        data.putString(workoutNameKey, workoutName);

        sender.sendRequest("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.START_WORKOUT_SESSION_REQUEST", data);
    }

    @Override
    public Bundle execute(Context context, Bundle data) {

        Bundle output = new Bundle();

        String workoutId = data.getString(workoutIdKey);
        // Only the workout id is required: the facility id may be null and the name defaults to an
        // empty string.
        if (workoutId == null) {
            output.putString(outputErrorsKey, "Can't find workout id");
            return output;
        }

        String facilityId = data.getString(facilityIdKey, null);
        String workoutName = data.getString(workoutNameKey, "");

        Account account = AccountTokens.getAccount(context);

        try {
            // A fresh SyncResult is passed in, and its contents are not read afterwards.
            boolean result = CloudSyncAdapter.startWorkoutSession(context, account, new SyncResult(),
                    workoutId, facilityId, workoutName);

            // A false result and an exception produce the same message, so callers cannot tell
            // them apart.
            if (!result) {
                output.putString(outputErrorsKey, "Can't start workout session");
                return output;
            }
        } catch (Exception e) {
            e.printStackTrace();
            output.putString(outputErrorsKey, "Can't start workout session");
            return output;
        }
        // The broadcast is sent only after a successful start. LocalBroadcastManager delivers it
        // to receivers in this process only.
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_SESSION_STARTED"));
        return output;
    }
}
