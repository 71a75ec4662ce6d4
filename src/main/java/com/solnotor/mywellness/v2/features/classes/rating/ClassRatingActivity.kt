/*
 * Shows one class occurrence, given by facility, event and partition date in the launching intent,
 * and lets the user rate it with two star bars and an optional comment. A loading observer fills
 * in the class details. The submit button sends the vote, and the vote's result decides whether
 * the attendance and payment status is checked before leaving. Skip jumps straight to that status
 * check. When the screen is opened from a push notification, it also opens the rating sheet after
 * a short delay. On leaving, it rebuilds a back stack toward the results screen or Home.
 */
package com.solnotor.mywellness.v2.features.classes.rating

import app.binding.ClassRatingBinding
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.ViewModelProvider
import calendar.DayTotals
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEvent
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.rating.RatingBottomSheetDialogFragment
import com.solnotor.mywellness.v2.features.rating.model.ClassRatingActionInfo
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import app.resource.ResourceObserver
import features.classes.CalendarEventViewModel
import app.util.formatDate
import app.prefs.hide
import app.prefs.setVisible
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.extensions.primaryColor
import app.extensions.secondaryColor
import analytics.Analytics
import app.ui.extensions.loadImage
import app.ui.extensions.loadImageWithPlaceholder
import app.ui.base.BaseActivity
import app.calendar3.CalendarEventRepository.Outcome
import pushnotifications.PushNotificationHandler

class ClassRatingActivity : BaseActivity() {

    companion object {
        /**
         * Delay in milliseconds before the rating sheet opens on a push launch.
         */
        private const val RATE_EVENT_DELAY = 700L
    }

    /**
     * Set in onCreate before anything else reads it. RatingSaveCallback also reads it through the
     * activity.
     */
    private lateinit var binding: ClassRatingBinding
    private val viewModel by lazy { ViewModelProvider(this)[CalendarEventViewModel::class.java] }

    /**
     * These four values come from the intent. eventId and partitionDate are reused for the vote
     * and for the sheet's action info.
     */
    private var facilityId: String = ""
    private var eventId: String = ""
    private var partitionDate: Int = 0
    private var fromPush: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClassRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar, true, true, true)

        // A missing extra leaves the empty default, and so does a null extras bundle.
        facilityId = intent.extras?.getString("facilityId", "") ?: ""
        eventId = intent.extras?.getString("eventId", "") ?: ""
        partitionDate = intent.getIntExtra("partitionDate", 0)
        fromPush = intent.getBooleanExtra("fromPush", false)
        val extraSkip = intent.getBooleanExtra("extraSkip", false)
        // If any key is missing, for example partitionDate is 0, the screen only shows loading.
        // Nothing is loaded, no listeners are set and the notification stays.
        if (facilityId.isEmpty() || eventId.isEmpty() || partitionDate == 0) {
            showLoading()
            return
        }

        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(PushNotificationHandler.RATING_NOTIFICATION_ID)

        // The swipe layout serves only as a progress spinner, so pulling it is turned off.
        binding.swipeRefresh.isEnabled = false
        // Submit stays disabled until a star bar reports a nonzero rating.
        updateSubmitEnabled(false)
        // Each bar's click decides alone from its own rating. If the last bar clicked reports 0,
        // submit is disabled even when the other bar has stars.
        binding.ratingClass.setOnStarClicked {
            updateSubmitEnabled(binding.ratingClass.rating != 0)
        }
        binding.ratingSecond.setOnStarClicked {
            updateSubmitEnabled(binding.ratingSecond.rating != 0)
        }
        // The Skip link appears only when the intent asks for it with extraSkip.
        binding.textSkip.setVisible(extraSkip)
        binding.textSkip.setTextColor(primaryColor)
        binding.buttonSubmit.setCustomizations(
            RoundButton.builder()
                .setBackground(primaryColor)
                .setText(secondaryColor)
                .setIcon(secondaryColor)
                .setProgress(primaryColor)
                .setEnabled(true)
                .setStroke(primaryColor)
                .setAnimation(RoundButton.AnimationProgressStyle.DOTS)
        )

        // A failed load closes the screen through showError. A successful load binds the views
        // and, on a push launch, opens the rating sheet.
        viewModel.getEvent(this, facilityId, eventId, partitionDate, true)
            .observe(this, object : ResourceObserver<CalendarEvent>() {
                override fun onLoading() {
                    binding.swipeRefresh.isRefreshing = true
                }

                override fun failure(data: CalendarEvent?, message: String) {
                    showError()
                }

                override fun onSuccess(data: CalendarEvent) {
                    bindEvent(data)
                    if (fromPush) {
                        openRatingPanel(data)
                    }
                }
            })

        registerResultListeners()
    }

    // Results of the rating sheet need no handling on this screen
    private fun registerResultListeners() {
        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_continue",
            this
        ) { _, _ ->
        }

        supportFragmentManager.setFragmentResultListener(
            "RatingBottomSheetDialogFragment.result_action_key_cancel",
            this
        ) { _, _ ->
        }
    }

    private fun openRatingPanel(event: CalendarEvent) {
        // The wait is tied to this activity's lifecycle. Showing the sheet switches to Main after
        // RATE_EVENT_DELAY.
        lifecycleScope.launch {
            RatingPanelDelayCoroutine(event, this@ClassRatingActivity).run()
        }
    }

    private fun bindEvent(event: CalendarEvent) {
        binding.swipeRefresh.isRefreshing = false

        // Virtual classes hide the instructor row. Otherwise the staff profile is loaded, and only
        // its success case updates the row.
        if (event.virtual) {
            binding.layoutInstructor.hide()
        } else {
            viewModel.getStaffProfile(this, event.staffId)
                .observe(this, object : ResourceObserver<DayTotals>() {
                    override fun onSuccess(data: DayTotals) {
                        binding.imageInstructor.loadImageWithPlaceholder(
                            data.iconUrl,
                            R.drawable.placeholder_user
                        )
                        // The instructor's displayed name is the profile's title and footer joined
                        // by a space.
                        binding.textInstructor.text = data.title + " " + data.footer
                    }
                })
        }

        // A blank picture URL leaves the class image as the layout sets it.
        if (event.pictureUrl.isNotBlank()) {
            binding.imageClass.loadImage(event.pictureUrl)
        }
        binding.textClassName.text = event.name
        // Gives text such as "05 Mar, 18:30". With no start date the text is empty.
        binding.textDate.text = event.startDate?.formatDate("dd MMM, HH:mm") ?: ""

        // Skip sends no vote and goes directly to the status check.
        binding.textSkip.setOnClickListener {
            Analytics.getInstance().logEvent("tappedOnSkip")
            handleEventStatus(event)
        }
        // Both ratings and the comment are read when the button is tapped. A null comment becomes
        // an empty string.
        binding.buttonSubmit.setOnClickListener {
            val ratingClass = binding.ratingClass.rating
            val ratingSecond = binding.ratingSecond.rating
            val comment = binding.commentInput.text?.toString().orEmpty()
            viewModel.voteOnEvent(
                this,
                eventId,
                partitionDate,
                ratingClass,
                ratingSecond,
                comment
            ).observe(this@ClassRatingActivity, RatingSaveCallback(this@ClassRatingActivity, event))
        }
    }

    /**
     * A disabled button is drawn at half opacity.
     */
    private fun updateSubmitEnabled(enable: Boolean) {
        binding.buttonSubmit.isEnabled = enable
        binding.buttonSubmit.alpha = if (enable) 1f else 0.5f
    }

    private fun handleEventStatus(event: CalendarEvent) {
        // A class already marked Completed leaves at once. Any other status first asks for the
        // payment outcome, and the screen navigates only on EventDone, using the event that
        // outcome carries.
        if (event.userStatus != CalendarEvent.UserStatus.Completed) {
            viewModel.getEventPayment(this, event)
                .observe(this, object : ResourceObserver<Outcome>() {
                    override fun onLoading() {
                        binding.swipeRefresh.isRefreshing = true
                    }

                    // On failure the spinner stops and a toast shows, but the screen stays open so
                    // the user can try again.
                    override fun failure(data: Outcome?, message: String) {
                        binding.swipeRefresh.isRefreshing = false
                        handleError()
                    }

                    override fun onSuccess(data: Outcome) {
                        if (data is Outcome.EventDone) {
                            navigateAfterRating(data.event)
                        } else {
                            // Any outcome other than EventDone takes the failure path, with null
                            // data and an empty message.
                            failure(null, "")
                        }
                    }
                })
        } else
            navigateAfterRating(event)
    }

    /** The class could not be loaded: the screen closes with the generic error. */
    private fun showError() {
        binding.swipeRefresh.isRefreshing = false
        goBackFail(toastMessageRes = R.string.common_generic_error)
    }

    /** The lookup after the vote failed: the screen stays, so Skip can be tapped again. */
    private fun handleError() = showToastResource(R.string.common_generic_error)

    /**
     * Without a push launch the screen just finishes. On a push launch it either opens the
     * exercise result over Home or reloads Home.
     */
    private fun navigateAfterRating(event: CalendarEvent) {
        if (fromPush) {
            if (event.performedActivityId.isNotEmpty()) {
                val intent = Intent()
                    .setClassName(this, "com.solnotor.mywellness.results.features.activity.classes.ExerciseResultActivity")
                    .putExtra("extra_id", event.performedActivityId)
                // The date is passed as epoch milliseconds, and only when a start date exists.
                event.startDate?.let { intent.putExtra("extra_date_millis", it.time) }
                // Home sits under the result screen, so Back from the result returns to Home and
                // not to this screen.
                TaskStackBuilder.create(this)
                    .addParentStack(HomeActivity::class.java)
                    .addNextIntent(Intent(this, HomeActivity::class.java))
                    .addNextIntent(intent)
                    .startActivities()
            } else {
                HomeActivity.reload(this)
            }
        } else
            finish()
    }

    override fun onBackPressed() {
        // The back tap is logged before the default back handling runs.
        Analytics.getInstance().logEvent("tappedOnBack")
        super.onBackPressed()
    }

    /**
     * Handles the vote's result. The Boolean tells whether the user took part in the class.
     */
    private class RatingSaveCallback(
        private val activity: ClassRatingActivity,
        private val event: CalendarEvent
    ) : ResourceObserver<Boolean>() {

        private val binding: ClassRatingBinding
            get() = activity.binding

        override fun onLoading() {
            binding.buttonSubmit.startLoading()
        }

        override fun onSuccess(attended: Boolean) {
            // RESULT_OK is set for every successful vote, whether or not the user attended.
            activity.setResult(Activity.RESULT_OK)
            // An attended class goes through the status check, which may fail and keep the screen
            // open. A class not attended shows a toast and leaves directly.
            if (attended) {
                activity.handleEventStatus(event)
            } else {
                Toast.makeText(
                    activity,
                    R.string.class_rating_not_participated,
                    Toast.LENGTH_SHORT
                ).show()
                activity.navigateAfterRating(event)
            }
        }

        override fun failure(data: Boolean?, message: String) {
            // The button's loading state stops, so the user can submit again with the same
            // ratings.
            binding.buttonSubmit.stopLoading()
            Toast.makeText(activity, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
        }
    }

    private class RatingPanelDelayCoroutine(private val event: CalendarEvent, private val activity: ClassRatingActivity) {

        suspend fun run() {
            // If the lifecycle scope is cancelled during the delay, the sheet never opens.
            delay(RATE_EVENT_DELAY)
            withContext(Dispatchers.Main) {
                RatingPanelShowCoroutine(event, activity).run()
            }
        }

    }

    private class RatingPanelShowCoroutine(private val event: CalendarEvent, private val activity: ClassRatingActivity) {

        suspend fun run() {
            // The sheet receives the class name, the staff name, the vote keys taken from this
            // activity and a fixed source tag.
            val infoBundle = InfoBundle(
                event.name,
                event.staffName,
                ClassRatingActionInfo(activity.eventId, activity.partitionDate),
                source = "classRatingFacilityClass"
            )
            // The sheet's continue and cancel results come back through the listeners set in
            // registerResultListeners.
            RatingBottomSheetDialogFragment.newInstance(infoBundle)
                .show(activity.supportFragmentManager, "RatingBottomSheetDialogFragment")

        }

    }
}
