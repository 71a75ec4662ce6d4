/*
 * Asks the user to confirm a scanned barcode with a date, free text or both, then starts a login
 * through LoginViewModel. newInstance puts the barcode into the arguments and onCreate reads it
 * back; the view model is taken from the activity scope, so the login result is shared with the
 * hosting activity, which observes it. The date picker callback stores selectedDate, and one
 * TextWatcher on both fields turns the confirm button on when a date is chosen or the text is
 * non-empty. Pressing confirm disables both fields and shows loading; the observer of the login
 * LiveData later restores the button icon and re-enables the fields.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import app.binding2.FragmentConfirmScannedDataBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import fk.LoginViewModel
import viewbinding.viewBinding
import java.util.Date

internal class ConfirmScannedDataFragment : AuthBaseFragment() {

    companion object {

        /**
         * The "barcode" key must match the one read in onCreate.
         */
        fun newInstance(barcode: String): ConfirmScannedDataFragment {
            val args = Bundle()

            val myFragment = ConfirmScannedDataFragment()
            args.putString("barcode", barcode)
            myFragment.arguments = args

            return myFragment
        }
    }

    private lateinit var mViewModel: LoginViewModel
    /**
     * Set in onCreate from the arguments; a missing "barcode" value becomes an empty string.
     */
    private lateinit var barcode: String

    /**
     * Stays null until the user picks a date in the picker.
     */
    private var selectedDate: Date? = null

    private var binding: FragmentConfirmScannedDataBinding? by viewBinding()

    private fun submitConfirmation() {
        binding?.dateField?.isEnabled = false
        binding?.textField?.isEnabled = false

        val text = binding?.textField?.text.toString()

        // Login runs only when there is at least a date or some text; for example a picked date
        // with empty text still logs in, passing "" as the text.
        if (selectedDate != null || text.isNotEmpty()) {
            // Observing with viewLifecycleOwner ties the observer to the view, so it is removed
            // when the view is destroyed.
            mViewModel.login(requireContext(), barcode, selectedDate, text).observe(viewLifecycleOwner) {
                binding?.confirmButton?.stopLoading()
                binding?.confirmButton?.let {
                    it.applyContinueIcon()
                }

                binding?.dateField?.isEnabled = true
                binding?.textField?.isEnabled = true
            }
        }
    }

    private fun setupTextWatchers() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, with no date and text "ab" the button is enabled, and once a date
                // is set it stays enabled whatever the text is. This runs only on text changes in
                // either field, not when selectedDate is set directly.
                val enable = if (selectedDate == null) binding?.textField?.text.toString().isNotEmpty() else true

                binding?.confirmButton?.let {
                    it.setEnabledAlpha(enable)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }

        binding?.dateField?.addTextChangedListener(watcher)
        binding?.textField?.addTextChangedListener(watcher)

        binding?.confirmButton?.let {
            // The button starts disabled until the watcher first sees a qualifying change.
            it.setEnabledAlpha(false)
        }
    }

    // ----------------------------------------------------------------------------------
    // AuthBaseFragment override methods
    // ----------------------------------------------------------------------------------

    override val layoutRes: Int
        get() = 0

    override val background: Background
        get() = Background.BACKGROUND_C

    override val titleRes: Int
        get() = 0

    override val isSocialLoginEnabled: Boolean
        get() = false

    override val isFacebookLoginEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            barcode = it.getString("barcode") ?: ""
        }

        // The activity scope makes this the same LoginViewModel instance that ScanActivity
        // observes for the login result.
        mViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentConfirmScannedDataBinding.inflate(inflater, container, false)

        binding?.confirmButton?.let {
            it.applyContinueIcon()
        }

        binding?.dateField?.setOnClickListener {
            (it as MyWellnessEditText).showBirthDatePicker(object : AuthBaseFragment.DateSelectionListener {

                override fun onDateSelected(date: Date, editText: EditText) {
                    selectedDate = date
                }
            })
        }

        binding?.confirmButton?.setOnClickListener {
            // submitConfirmation runs before loading starts, and its observer later calls
            // stopLoading.
            submitConfirmation()
            (it as RoundButton).startLoading()
        }

        setupTextWatchers()

        // Non-null here because the binding was assigned a few lines above.
        return binding!!.root
    }
}
