/*
 * Connects the app to Google Fit or Samsung Health and reports the outcome through a callback.
 * Each connect method builds a fresh helper, launches a main-thread coroutine and observes the
 * helper's LiveData with the given lifecycle owner. On failure it shows an error dialog when an
 * activity is present, on success it runs onConnected, and then it stops observing. isAvailable
 * decides whether integrations may be offered at all.
 */
package com.solnotor.mywellness.v2.features.shared.integrations

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.prefs.isCustomApp
import app.prefs.logDebug
import app.prefs.showDialogRes
import com.solnotor.clubcoops.R
import fitness.FitnessCallbacks
import fitness.GoogleFitHelper
import forms.FormUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class IntegrationsHelper(
    private val context: Context,
    val activity: Activity?,
    val lifeCycleOwner: LifecycleOwner,
) {
    /**
     * Only connectGoogleFit assigns this, so it stays null until that method is called.
     */
    var fitClient: FitnessCallbacks? = null
        private set

    companion object {
        fun isAvailable(context: Context): Boolean {
            // A non-custom app is always available; a custom app is available only when forms are
            // enabled, so a custom app with forms off gives false.
            return !context.isCustomApp() || FormUtils.isFormEnabled(context)
        }
    }

    /** [onConnected] runs once the steps are read, the access granted. */
    fun connectGoogleFit(onConnected: () -> Unit = {}) {
        val startTime = System.currentTimeMillis()
        val helper = GoogleFitHelper(context)
        CoroutineScope(Dispatchers.Main).launch {
            helper.syncing.observe(lifeCycleOwner, object : Observer<Boolean?> {
                override fun onChanged(synced: Boolean?) {
                    // Elapsed time in seconds for the log, e.g. 2500 ms gives 2.5.
                    val elapsedTime = (System.currentTimeMillis() - startTime) / 1000f
                    this@launch.logDebug("GoogleFitConnected $synced sec $elapsedTime")
                    if (synced == false) {
                        activity?.showDialogRes(message = R.string.google_fit_error, positiveButton = R.string.common_ok)
                    }
                    if (synced == true) onConnected()
                    // A null value keeps the observer attached, so only a definite true or false
                    // ends the wait and callbacks fire once.
                    if (synced != null) helper.syncing.removeObserver(this)
                }
            })
            helper.requestFitPermissions(activity)
        }

        // Assigned as soon as the coroutine is launched, before any sync result has been observed.
        fitClient = helper
    }

    /** [onConnected] runs once Samsung Health is connected and its access granted. */
    fun connectSHealth(onConnected: () -> Unit = {}) {
        val startTime = System.currentTimeMillis()
        val healthHelper = SamsungHealthHelper(context)
        CoroutineScope(Dispatchers.Main).launch {
            val status = healthHelper.connect(activity)
            status.observe(lifeCycleOwner, object : Observer<SamsungHealthHelper.ConnectResult> {
                override fun onChanged(sHealthStatus: SamsungHealthHelper.ConnectResult) {
                    val elapsedTime = (System.currentTimeMillis() - startTime) / 1000f
                    this@launch.logDebug("sHealthStatus $sHealthStatus sec $elapsedTime")
                    if (sHealthStatus is SamsungHealthHelper.ConnectResult.Error) {
                        activity?.let {
                            sHealthStatus.showErrorDialog(it)
                        }
                    }
                    if (sHealthStatus == SamsungHealthHelper.ConnectResult.Success) onConnected()
                    // Removed after the first emitted status of any kind, so later status changes
                    // are ignored.
                    status.removeObserver(this)
                }
            })
        }
    }
}
