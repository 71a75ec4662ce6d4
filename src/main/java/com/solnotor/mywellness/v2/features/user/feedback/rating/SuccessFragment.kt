/*
 * Shows the confirmation screen after the survey is submitted; tapping its continue text calls
 * complete on the activity-scoped view model shared with the rating screen.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.fragments.BaseFragment
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackViewModel
import app.binding.FragmentUserRatingSuccessBinding
import viewbinding.viewBinding

class SuccessFragment : BaseFragment() {

    companion object Factory {
        fun newInstance() = SuccessFragment()
    }

    private var binding: FragmentUserRatingSuccessBinding? by viewBinding()
    private val viewModel: UserFeedbackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(UserFeedbackViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUserRatingSuccessBinding.inflate(inflater, container, false)
        // A trailing arrow is appended to whatever text the layout set, once each time the view is
        // created.
        binding?.textContinue?.text = "${binding?.textContinue?.text} >"
        binding?.textContinue?.setOnClickListener(this::onSuccessClicked)
        return binding?.root
    }

    /**
     * The clicked view is ignored; any tap simply signals completion.
     */
    private fun onSuccessClicked(view: View?) {
        viewModel.complete()
    }
}
