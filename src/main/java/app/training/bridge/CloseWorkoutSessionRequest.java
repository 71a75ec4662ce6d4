package app.training.bridge;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import app.account.AccountTokens;
import asyncop.AsyncOperation;
import gl.CloudSyncAdapter;

/**
 * Closes the current workout session through CloudSyncAdapter, which keeps the result in the workout engine's storage. On failure
 * the answer carries "output_errors"; on success it is empty.
 */
public class CloseWorkoutSessionRequest extends AsyncOperation {
    @Override
    public Bundle execute(Context context, Bundle data) {
        Bundle output = new Bundle();

        Account account = AccountTokens.getAccount(context);
        try {
            if (!CloudSyncAdapter.closeWorkoutSession(context, account, new SyncResult())) {
                output.putString(WorkoutSessionStarter.outputErrorsKey, "Can't close workout session");
            }
        } catch (Exception e) {
            e.printStackTrace();
            output.putString(WorkoutSessionStarter.outputErrorsKey, String.valueOf(e.getMessage()));
        }
        return output;
    }
}
