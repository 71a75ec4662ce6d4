/*
 * Lets the user ask for a password recovery email using an email field and a round button, then
 * shows the outcome in a dialog. onCreate takes an activity-scoped SignupViewModel, and
 * onCreateView builds the view binding. onViewCreated attaches a text watcher that gates the
 * button on email validity, then prefills the field from the "email" argument. A click disables
 * the input and observes the view model's recoverPassword result. On each non-loading status it
 * re-enables the fields and opens a success or error dialog.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.ids2.AppStrings
import app.ids2.StringIds
import app.resource.Resource
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.databinding.FragmentRecoverPasswordBinding
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import forms.FormUtils
import viewbinding.viewBinding
import viewmodel.SignupViewModel

internal class RecoverPasswordFragment : AuthBaseFragment() {

    private var binding: FragmentRecoverPasswordBinding? by viewBinding()

    /**
     * Returns 0 because onCreateView inflates the view itself through the binding.
     */
    override val layoutRes: Int get() = 0

    override val background: Background get() = Background.BACKGROUND_C

    override val titleRes: Int get() = AppStrings.recover_password_title

    /**
     * Follows the button's loading state, and is false whenever the binding is absent.
     */
    override val isSocialLoginEnabled: Boolean get() = binding?.button?.isLoading() ?: false

    override val isFacebookLoginEnabled: Boolean get() = true

    private lateinit var mViewModel: SignupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // Scoped to the activity, so other fragments of the same activity that ask for
        // SignupViewModel get this same instance.
        mViewModel = ViewModelProvider(activity).get(SignupViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecoverPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Input views that the button disables while the request runs and re-enables once a result
        // arrives.
        val toEnableWhileLoading = listOf(binding?.input)

        binding?.button?.let {
            it.applyContinueIcon()
            it.setEnabledAlpha(false)
        }

        // Setup email field
        val listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // isNullOrEmpty covers a missing binding, null text and an empty field alike.
                val emptyText = binding?.input?.text.isNullOrEmpty()
                // An empty field is never valid, even when FormUtils reports that email validation
                // is skipped for this fragment.
                val validEmail = !emptyText &&
                    (isValidEmail(binding?.input?.text.toString()) || FormUtils.isEmailValidationSkipped(this@RecoverPasswordFragment))
                if (emptyText || !validEmail) {
                    // The disabled look is only reapplied while the button currently reports
                    // itself enabled.
                    if (binding?.button?.isEnabled == true) {
                        binding?.button?.let {
                            it.setEnabledAlpha(false)
                        }
                    }
                } else {
                    binding?.button?.let {
                        it.setEnabledAlpha(true)
                    }
                }
            }
        }

        binding?.input?.let {
            it.addTextChangedListener(listener)
            // Set after the watcher is attached so that the prefilled email runs through
            // onTextChanged and sets the button state straight away.
            it.setText(arguments?.getString("email"))
        }

        binding?.button?.setOnClickListener { onRecoverClicked(toEnableWhileLoading, it) }
    }

    private fun onRecoverClicked(toEnableWhileLoading: List<View?>, it: View) {
        (it as RoundButton).disableFields(toEnableWhileLoading)
        // The email is read at click time. Observing with viewLifecycleOwner ties the subscription
        // to the fragment's view, and every emission other than LOADING opens a dialog.
        mViewModel.recoverPassword(requireContext(), binding?.input?.text.toString())
            .observe(viewLifecycleOwner) { res ->
                if (res.status != Status.LOADING) showResultDialog(it, toEnableWhileLoading, res)
            }
    }

    private fun showResultDialog(
        it: View,
        toEnableWhileLoading: List<View?>,
        res: Resource<*>
    ) {
        (it as RoundButton).enableFieldsAndUpdate(toEnableWhileLoading)
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), StringIds.text)
        // Any status other than SUCCESS counts as a failure. A success shows only the
        // recover_password_dialog_title title. A failure shows errorTitle with the resource
        // message, falling back to genericErrorMessage when that message is null or blank.
        val failed = res.status != Status.SUCCESS
        builder
            .setTitle(if (failed) AppStrings.errorTitle else AppStrings.recover_password_dialog_title)
            .setMessage(if (failed) res.getMessage()?.takeIf { it.isNotBlank() } ?: getString(AppStrings.genericErrorMessage) else null)
            .setPositiveButton(getString(AppStrings.ok)) { dialog, id ->
                onDialogOkClicked(dialog, id)
            }
            .setCancelable(true)
        builder.create().show()
    }

    private fun onDialogOkClicked(dialog: DialogInterface, id: Int) {
        // No op
    }

    companion object {
        /**
         * The email travels in the arguments bundle under "email", the key that onViewCreated
         * reads to prefill the field.
         */
        fun newInstance(emailText: String): RecoverPasswordFragment {
            return RecoverPasswordFragment().apply {
                arguments = Bundle().apply {
                    putString("email", emailText)
                }
            }
        }
    }

}
