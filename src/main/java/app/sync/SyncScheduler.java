/*
 * Queues cloud sync jobs with the Android sync framework for the account returned by
 * AccountTokens.getAccount. Each request method builds a Bundle of extras holding the platform's
 * manual and expedited flags, one flag that names the job, and the ids that job needs. It then
 * passes the Bundle to ContentResolver.requestSync under the authority string read from resources.
 * Whatever sync adapter serves that authority reads these extras later, so the key strings here
 * must match the ones it looks up. cancelSync undoes both the pending work and the periodic
 * schedule for the same account and authority.
 */
package app.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solnotor.clubcoops.R;

import java.util.List;

import app.account.AccountTokens;

/**
 * Holds static helpers only and keeps no state, so every call looks up the account again.
 */
public class SyncScheduler {

    /**
     * Does nothing when no account is found. It cancels running or pending syncs first and then
     * removes the periodic schedule. removePeriodicSync also matches on extras, so only a periodic
     * sync that was added with an empty Bundle is removed.
     */
    public static void cancelSync(Context context) {
        Account account = AccountTokens.getAccount(context);
        if (account != null) {
            String authority = context.getString(R.string.authority_cloud_sync);
            ContentResolver.cancelSync(account, authority);
            ContentResolver.removePeriodicSync(account, authority, new Bundle());
        }
    }

    public static void requestDeletePerformedWorkout(Context context, int idCr) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        // "force" and "expedited" are the platform's manual and expedited sync extras. With them,
        // the request ignores sync settings and backoff and goes to the front of the queue.
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("DELETE_PERFORMED_WORKOUT", true);
        bundle.putInt("args_idcr", idCr);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    /**
     * Sends the positions list and the single position together, along with the partition date.
     */
    public static void requestDeletePerformedPhysicalActivities(Context context, int idCr, int partitionDate, List<Integer> positions, int position) {
        // Positions are sent as a comma-separated list.
        String joined = "";
        for (Integer item : positions) {
            // A comma goes before every item except the first, which is detected by the string
            // still being empty. For example, [3, 7, 9] gives "3,7,9", and an empty list sends "".
            if (!TextUtils.isEmpty(joined)) {
                joined = joined + ",";
            }
            joined = joined + item;
        }
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITIES", true);
        bundle.putInt("args_idcr", idCr);
        bundle.putInt("partition_date", partitionDate);
        bundle.putString("ARGS_POSITIONS", joined);
        bundle.putInt("ARGS_POSITION", position);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    /**
     * Works like the method above, with the same id, partition date and position, but it uses a
     * different job flag and sends no positions string.
     */
    public static void requestDeletePerformedPhysicalActivity(Context context, int idCr, int partitionDate, int position) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITY", true);
        bundle.putInt("args_idcr", idCr);
        bundle.putInt("partition_date", partitionDate);
        bundle.putInt("ARGS_POSITION", position);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestSetPrizeReceived(Context context, String challengeId) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("set_prize_received_for_my_closed_challenge", true);
        // The challenge id travels as a String under args_id, while workout ids go as ints under
        // args_idcr.
        bundle.putString("args_id", challengeId);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestSyncSuggestedChallenges(Context context) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("sync_suggested_challenges", true);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestSyncChallenges(Context context) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        // One request raises two job flags, so a single sync run sees both of them.
        bundle.putBoolean("sync_closed_challenges", true);
        bundle.putBoolean("sync_my_challenges", true);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestSyncHrLocalWorkout(Context context, int idCr, boolean expedited) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        // The caller decides whether this request jumps the queue, while force stays true.
        bundle.putBoolean("expedited", expedited);
        bundle.putBoolean("sync_hr_local_workout", true);
        bundle.putInt("args_idcr", idCr);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    public static void requestSyncPersonalRecords(Context context) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        bundle.putBoolean("sync_personal_records", true);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

    /**
     * Has the same shape as requestSyncHrLocalWorkout plus the partition date, under its own job
     * flag.
     */
    public static void requestSyncHrWorkout(Context context, int idCr, int partitionDate, boolean expedited) {
        Account account = AccountTokens.getAccount(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", expedited);
        bundle.putBoolean("sync_hr_workout", true);
        bundle.putInt("args_idcr", idCr);
        bundle.putInt("partition_date", partitionDate);
        ContentResolver.requestSync(account, context.getString(R.string.authority_cloud_sync), bundle);
    }

}
