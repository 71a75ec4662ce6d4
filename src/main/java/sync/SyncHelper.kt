package sync

import android.accounts.Account
import android.content.Context
import android.content.SyncResult
import app.sync2.CloudSyncAdapter

/**
 * Runs the cloud sync steps that need only the account, one at a time on the caller's thread, so
 * they can be started outside a sync pass. Counters go into the given SyncResult; each returns
 * false when its data were not synced.
 */
object SyncHelper {

    /** The user counters. */
    fun syncFirst(context: Context, account: Account?, result: SyncResult): Boolean =
        CloudSyncAdapter.syncUserCounter(context, account, result)

    /** The movergy index. */
    fun syncSecond(context: Context, account: Account?, result: SyncResult): Boolean =
        CloudSyncAdapter.syncMovergyIndex(context, account, result)

    /** The move trends of the last ten days. */
    fun syncThird(context: Context, account: Account?, result: SyncResult): Boolean =
        CloudSyncAdapter.syncMoveTrendsLastTenDays(context, account, result)
}
