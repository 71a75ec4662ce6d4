/*
 * Collects four ratings through rating views, keeps each view's latest choice in a map, and
 * enables the continue button only once every view has a non-null rating. Pressing continue packs
 * the four values into a SurveyResult and submits it to the view model shared with the host
 * activity, which reacts to that result.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.fragments.BaseFragment
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.data.user.local.model.UserRating
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackViewModel
import com.solnotor.mywellness.v2.features.user.feedback.shared.view.UserRatingView
import app.binding.FragmentUserRatingBinding
import app.extensions.getPrimaryColor
import extensions.setBackgroundTint
import app.prefs.getColorCompat
import viewbinding.viewBinding

class RatingFragment : BaseFragment() {

    companion object Factory {
        fun newInstance() = RatingFragment()
    }

    private var binding: FragmentUserRatingBinding? by viewBinding()
    /**
     * The view model is scoped to the activity, so this fragment, the success fragment and the
     * host activity all use the same view model instance.
     */
    private val viewModel: UserFeedbackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserFeedbackViewModel::class.java)
    }

    // Each rating view with its selected rating; null until the user picks one.
    private val selectedRatings = mutableMapOf<UserRatingView, UserRating?>()
    private val ratingListener = RatingSelectionListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserRatingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding ?: return
        val ratingViews = arrayOf(
            binding.ratingWorkout,
            binding.ratingResults,
            binding.ratingClassBooking,
            binding.ratingOutdoorTracking
        )
        // The map is cleared first because, after the view is recreated, the old view objects
        // would otherwise stay as keys, and their null entries would keep hasAllRatings false.
        selectedRatings.clear()
        ratingViews.forEach { selectedRatings[it] = null }

        // The button starts disabled because every entry is null at this point.
        updateContinueButton(binding.buttonContinue, false)
        binding.buttonContinue.setOnClickListener(this::onContinueClicked)

        // Listeners are attached only after the map is seeded, so each callback overwrites an
        // existing key.
        selectedRatings.keys.forEach { it.setUserRatingSelectedListener(ratingListener) }
    }

    /**
     * This is true only when no view still maps to null; for example, three picks out of four
     * gives false.
     */
    private fun hasAllRatings(): Boolean = !selectedRatings.containsValue(null)

    private fun onContinueClicked(view: View?) {
        // Any view without a rating is sent as the Neutral value rather than as null.
        val defaultRating = UserRating.Neutral.value
        val binding = binding!!
        val workout = selectedRatings[binding.ratingWorkout]?.value ?: defaultRating
        val results = selectedRatings[binding.ratingResults]?.value ?: defaultRating
        val classBooking = selectedRatings[binding.ratingClassBooking]?.value ?: defaultRating
        val outdoorTracking = selectedRatings[binding.ratingOutdoorTracking]?.value ?: defaultRating
        viewModel.submit(
            UserFeedbackViewModel.SurveyResult(
                workout,
                results,
                classBooking,
                outdoorTracking
            )
        )
    }

    /**
     * Only the given button's context is read; the tint and enabled state go to the bound continue
     * button, and both are skipped if the binding is gone.
     */
    private fun updateContinueButton(button: Button, enabled: Boolean) {
        if (enabled) {
            binding?.buttonContinue?.setBackgroundTint(button.context.getPrimaryColor())
            binding?.buttonContinue?.isEnabled = true
        } else {
            binding?.buttonContinue?.isEnabled = false
            binding?.buttonContinue?.setBackgroundTint(button.context.getColorCompat(R.color.action_colour))
        }
    }

    /**
     * Back navigation is refused while the continue button reports loading; with no binding, the
     * button counts as not loading.
     */
    fun canGoBack(): Boolean {
        val isLoading = binding?.buttonContinue?.isLoading() ?: false
        return !isLoading
    }

    private inner class RatingSelectionListener : UserRatingView.Listener {
        override fun onRatingSelected(view: UserRatingView, userRating: UserRating?) {
            // A null rating clears the stored choice and disables continue again.
            selectedRatings[view] = userRating
            val button = binding?.buttonContinue ?: return
            updateContinueButton(button, hasAllRatings())
        }
    }
}
