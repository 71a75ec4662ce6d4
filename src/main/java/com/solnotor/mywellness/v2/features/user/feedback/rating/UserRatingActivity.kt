/*
 * Hosts the rating survey: it shows the rating screen first, then observes two view model streams.
 * A submitted survey result is logged to analytics, with each rating reduced to 0, 1 or 2, and the
 * success screen is shown. A tell-us-more signal opens the detailed feedback screen, and this
 * activity finishes once that screen returns.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.v2.data.user.local.model.UserRating
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackViewModel
import app.binding.ActivityUserRatingBinding
import extensions.applyTheme
import app.ui.base.BaseActivity
import navigation.findFragment
import navigation.showFragment

class UserRatingActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, UserRatingActivity::class.java)
    }

    private lateinit var binding: ActivityUserRatingBinding
    private val viewModel: UserFeedbackViewModel by lazy {
        // The view model is created with the activity as owner, which is the same instance the
        // fragments obtain through requireActivity().
        ViewModelProvider(this).get(UserFeedbackViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserRatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbarLayout.toolbar, true, true, true)
        supportActionBar?.applyTheme(this)
        showFragment(RatingFragment.newInstance())
        viewModel.surveyResult.observe(this, Observer(::handleSurveyResult))
        viewModel.tellUsMore.observe(this, Observer(::handleTellUsMore))
    }

    private fun handleSurveyResult(result: UserFeedbackViewModel.SurveyResult?) {
        // Null values are ignored, so an unset result triggers neither tracking nor navigation.
        if (result == null) return
        Analytics.getInstance().trackEvent(
            "tappedOnSurvey",
            mapOf(
                "workout" to result.workout.toTrackingRating(),
                "results" to result.results.toTrackingRating(),
                "classBooking" to result.classBooking.toTrackingRating(),
                "outdoorTracking" to result.outdoorTracking.toTrackingRating()
            )
        )
        showFragment(SuccessFragment.newInstance())
    }

    /**
     * Negative's value maps to 0 and Positive's to 2; every other value, including Neutral's, maps
     * to 1.
     */
    private fun Int.toTrackingRating(): Int {
        return when {
            this == UserRating.Negative.value -> 0
            this == UserRating.Positive.value -> 2
            else -> 1
        }
    }

    private fun handleTellUsMore(tellUsMore: Boolean?) {
        // A null value is skipped, so only a set flag logs the event and launches feedback.
        if (tellUsMore == null) return
        Analytics.getInstance().logEvent("tappedOnTellUsMore", emptyMap())
        // Request code 101 is matched again in onActivityResult.
        startActivityForResult(
            UserFeedbackActivity.createIntent(this, viewModel.getFeedbackId()),
            101
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for request 101, whatever its result code, closes this survey as well.
        if (requestCode == 101) finish()
    }

    override fun onBackPressed() {
        // Back proceeds only when a RatingFragment is found and its continue button is not
        // loading; otherwise the press is swallowed.
        val ratingFragment = findFragment(RatingFragment::class.java) as RatingFragment?
        if (ratingFragment != null && ratingFragment.canGoBack()) super.onBackPressed()
    }
}
