/*
 * A transparent activity started from a notification to ask for a rating. createIntent packs an
 * InfoBundle and any notification IDs into the Intent. onCreate unpacks them into the lateinit
 * fields, cancels those notifications, shows the rating bottom sheet after a short delay and
 * registers for its results. Both the continue and the cancel result route through
 * openPerformedActivity and then finish. That means infoBundle must be set in onCreate before any
 * sheet result can arrive.
 */
package com.solnotor.mywellness.v2.features.rating

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.lifecycle.liveData
import analytics.Analytics
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import app.ui.base.BaseActivity
import core.openActivityDetail
import kotlinx.coroutines.delay
import app.prefs.logWarning
import java.util.Date

class NotificationClassRatingDialogWrapperActivity : BaseActivity() {

    companion object {
        /**
         * The vararg IDs travel as one IntArray extra; calling with no IDs stores an empty array,
         * so nothing is cancelled.
         */
        fun createIntent(context: Context, infoBundle: InfoBundle, vararg notificationToHideIds: Int): Intent {
            return Intent(context, NotificationClassRatingDialogWrapperActivity::class.java)
                .putExtra(EXTRA_INFO_BUNDLE, infoBundle)
                .putExtra(EXTRA_NOTIFICATION_TO_HIDE_IDS, notificationToHideIds)
        }

        private const val EXTRA_INFO_BUNDLE = "extra_info_bundle"
        private const val EXTRA_NOTIFICATION_TO_HIDE_IDS = "extra_notification_to_hide_ids"
    }

    /**
     * Both fields are assigned only in onCreate; the result listeners read infoBundle later,
     * through openPerformedActivity.
     */
    private lateinit var infoBundle: InfoBundle
    private lateinit var notificationToHideIdList: List<Int>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window draws no background of its own, so only the bottom sheet shows over whatever
        // lies behind.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Both extras and the InfoBundle are required; starting this activity without
        // createIntent's extras throws here.
        val extras = intent.extras!!
        infoBundle = extras.getParcelable(EXTRA_INFO_BUNDLE)!!
        // A missing ID array becomes an empty list rather than null.
        notificationToHideIdList = extras.getIntArray(EXTRA_NOTIFICATION_TO_HIDE_IDS)?.toList() ?: emptyList()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationToHideIdList.forEach {
            notificationManager.cancel(it)
        }

        // A sheet restored with the activity is not shown again; one still waiting to show is.
        if (supportFragmentManager.findFragmentByTag("RatingBottomSheetDialogFragment") == null) {
            showRatingPanel()
        }
        // Listeners are registered on every creation, including recreation, so a result from a
        // sheet restored by the fragment manager still reaches this instance.
        registerResultListeners()
    }

    private fun showRatingPanel() {
        // emits once after a short delay, then the observer shows the rating panel
        liveData {
            // The wait is 400 ms, and the emitted value reaches the observer only while the
            // activity is at least started.
            delay(400)
            emit(Unit)
        }.observe(this) {
            // The event is tracked each time this activity shows the sheet.
            Analytics.getInstance().trackEvent("classRatingOpenPush")
            RatingBottomSheetDialogFragment.newInstance(infoBundle)
                .show(supportFragmentManager, "RatingBottomSheetDialogFragment")
        }
    }

    private fun registerResultListeners() {
        // register a result listener for each result key
        supportFragmentManager.setFragmentResultListener("RatingBottomSheetDialogFragment.result_action_key_continue", this) { _, _ ->
            openPerformedActivity()
            // Finishing right after starting navigation removes this transparent wrapper from the
            // back stack.
            finish()
        }

        // Cancel is handled exactly like continue, so dismissing the sheet still redirects.
        supportFragmentManager.setFragmentResultListener("RatingBottomSheetDialogFragment.result_action_key_cancel", this) { _, _ ->
            openPerformedActivity()
            finish()
        }
    }

    private fun openPerformedActivity() {
        // class ratings open the performed activity, falling back to the home results tab
        if (infoBundle.ratingActionInfo.type == ClassRatingActionInfo.TYPE) {
            // A missing, empty or blank ID counts as absent.
            val activityId = infoBundle.propagationBundle?.getString("performedActivityId")
                ?.takeIf { it.isNotBlank() }

            if (activityId != null) {
                // Bundle.getLong returns 0 for a missing key, so takeIf turns missing, zero or
                // negative values into null. For example, startDate 0 falls back to the results
                // tab.
                val startDate = infoBundle.propagationBundle?.getLong("startDate")
                    ?.takeIf { it > 0 }

                if (startDate != null) {
                    // startDate is taken as epoch milliseconds.
                    openActivityDetail(activityId, Date(startDate))
                } else {
                    logWarning("${NotificationClassRatingDialogWrapperActivity::class.java.simpleName} - no START_DATE found, redirection not performed")
                    openHomeResults()
                }
            } else {
                logWarning("${NotificationClassRatingDialogWrapperActivity::class.java.simpleName} - no PERFORMED_ACTIVITY_ID found, redirection not performed")
                openHomeResults()
            }
        }
    }

    private fun openHomeResults() {
        // This is the shared fallback when either the activity ID or the start date is unusable.
        HomeActivity.openTab(this, "Results")
    }

}
