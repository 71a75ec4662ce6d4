/*
 * Shows a bottom sheet that collects star ratings for a class or video and reports one result to
 * the host. newInstance stores the InfoBundle in the arguments, and onCreate reads it back.
 * onCreateView fills the names and wires the buttons, and Send saves the ratings through the view
 * model. Every result goes through sendResult, which the resultSent flag limits to one. A
 * successful save sends continue and then dismisses; the later onDismiss call tries to send
 * cancel, and the flag stops it.
 */
package com.solnotor.mywellness.v2.features.rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.rating.RatingViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle

/**
 * The rating sheet of a class or a video: stars for the product (the class) and, when a trainer is
 * named, for the trainer. Sending saves the rating through RatingViewModel; the host hears
 * "RatingBottomSheetDialogFragment.result_action_key_continue" once it is saved, and
 * "RatingBottomSheetDialogFragment.result_action_key_cancel" when the sheet is closed without it.
 */
class RatingBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val RESULT_ACTION_KEY_CONTINUE = "RatingBottomSheetDialogFragment.result_action_key_continue"
        const val RESULT_ACTION_KEY_CANCEL = "RatingBottomSheetDialogFragment.result_action_key_cancel"
        private const val ARG_INFO_BUNDLE = "arg_info_bundle"

        /**
         * Create the sheet only through this method, because onCreate requires the arguments and
         * the InfoBundle inside them.
         */
        fun newInstance(infoBundle: InfoBundle): RatingBottomSheetDialogFragment =
            RatingBottomSheetDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_INFO_BUNDLE, infoBundle) }
            }
    }

    /**
     * The view model is lazy, so it is first fetched on the first Send tap, and it is scoped to
     * this fragment.
     */
    private val viewModel: RatingViewModel by lazy { ViewModelProvider(this)[RatingViewModel::class.java] }
    private lateinit var infoBundle: InfoBundle
    private var resultSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the sheet was created without newInstance or without the bundle.
        infoBundle = requireArguments().getParcelable(ARG_INFO_BUNDLE)!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_rating_bottom_sheet, container, false)
        val productRating = v.findViewById<RatingBar>(R.id.ratingProduct)
        val trainerRating = v.findViewById<RatingBar>(R.id.ratingTrainer)
        val sendButton = v.findViewById<Button>(R.id.buttonSend)
        v.findViewById<TextView>(R.id.textProductName).text = infoBundle.productName
        val trainerName = infoBundle.trainerName
        // Without a trainer only the product is rated.
        if (trainerName.isNullOrBlank()) {
            v.findViewById<View>(R.id.layoutTrainer).visibility = View.GONE
        } else {
            v.findViewById<TextView>(R.id.textTrainerName).text = trainerName
        }
        // Send stays disabled until the product has at least one star. The trainer rating is never
        // required.
        sendButton.isEnabled = false
        productRating.setOnRatingBarChangeListener { _, rating, _ -> sendButton.isEnabled = rating > 0 }
        v.findViewById<Button>(R.id.buttonCancel).setOnClickListener { dismiss() }
        sendButton.setOnClickListener {
            // Send is disabled while the save runs so a second tap can't start a second save; a
            // failed save enables it again.
            sendButton.isEnabled = false
            Analytics.getInstance().trackEvent(infoBundle.source)
            // The ratings are truncated, so 3.5 stars are sent as 3. The trainer bar is read even
            // when its row is hidden, and whatever it holds then is sent. Observing on
            // viewLifecycleOwner drops a reply that arrives after the view is destroyed.
            viewModel.saveProductRating(
                requireContext(),
                infoBundle.ratingActionInfo,
                productRating.rating.toInt(),
                trainerRating.rating.toInt()
            ).observe(viewLifecycleOwner) { saved ->
                if (saved) {
                    // Continue is sent before dismiss, so the cancel from onDismiss finds
                    // resultSent already set and is dropped.
                    sendResult(RESULT_ACTION_KEY_CONTINUE)
                    dismiss()
                } else {
                    sendButton.isEnabled = true
                    Toast.makeText(requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This is reached on every close, including after a save, so it only reaches the host when
        // nothing was sent before.
        sendResult(RESULT_ACTION_KEY_CANCEL)
        super.onDismiss(dialog)
    }

    /** Only the first result reaches the host: a saved rating, or else the cancel on closing. */
    private fun sendResult(key: String) {
        // isAdded is checked so that parentFragmentManager is only used while the fragment is
        // attached. The host receives the InfoBundle under "info_bundle" with either key.
        if (!resultSent && isAdded) {
            resultSent = true
            parentFragmentManager.setFragmentResult(key, bundleOf("info_bundle" to infoBundle))
        }
    }
}
