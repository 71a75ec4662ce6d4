/*
 * Schedules and cancels a recurring background sync of the chosen fitness integration.
 * scheduleSync enqueues SyncWorker as unique periodic work, and cancelSync removes it under the
 * same name. Each run reads the stored preference and starts the matching connection through
 * IntegrationsHelper without an activity.
 */
package com.solnotor.mywellness.v2.features.shared.integrations

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import prefs.FitnessSyncPreferences
import java.util.concurrent.TimeUnit

object IntegrationsWorker {

    private const val UNIQUE_WORK_NAME = "integrations_sync_routine"

    class SyncWorker(
        private val appContext: Context,
        workerParams: WorkerParameters,
    ) : Worker(appContext, workerParams) {

        /**
         * With no activity, error dialogs are skipped and only logging happens.
         */
        private val helper = IntegrationsHelper(appContext, null, ProcessLifecycleOwner.get())

        override fun doWork(): Result {
            if (IntegrationsHelper.isAvailable(appContext)) {
                // Any preference value other than the two listed starts nothing.
                when (FitnessSyncPreferences(applicationContext).getListPreference()) {
                    "S Healtht" -> helper.connectSHealth()
                    "Google Fit" -> helper.connectGoogleFit()
                }
            }
            // The connect calls only launch coroutines, so the worker reports success without
            // waiting for their result.
            return Result.success()
        }
    }

    fun scheduleSync(context: Context) {
        val wmRequest =
            PeriodicWorkRequestBuilder<SyncWorker>(3, TimeUnit.HOURS)
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build(),
                )
                .build()
        // KEEP leaves an existing schedule untouched, so repeated calls do not reset the
        // three-hour period.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(UNIQUE_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, wmRequest)
    }

    fun cancelSync(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(UNIQUE_WORK_NAME)
    }
}
