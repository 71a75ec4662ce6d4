/*
 * Runs the sign-in form. The login button checks both fields locally and then calls
 * SignupViewModel.signIn, while the sign-up, Google and forgot-password buttons hand off to the
 * hosting activity through SocialButtonsListener. onAttach sets the activity as listener and
 * onDetach releases it; onCreate fetches the view model from the activity scope, so the view model
 * exists before any click. View references live from onCreateView to onDestroyView, and each use
 * of them is null-safe. The loading flag follows the sign-in LiveData and feeds
 * isSocialLoginEnabled.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import viewmodel.SignupViewModel

/**
 * Sign-in with e-mail and password, with the ways out to sign-up, Google sign-in and password
 * recovery. The result of a sign-in goes to the activity through SignupViewModel.signInResult.
 */
class SocialButtonsFragment : AuthBaseFragment() {

    /**
     * Implemented by the hosting activity; onAttach rejects any context that does not implement
     * it.
     */
    interface SocialButtonsListener {
        fun onSignUpRequested()
        fun onGoogleRegisterRequested()
        fun onEmailSubmitted(emailText: String)
    }

    override val layoutRes: Int get() = 0
    override val titleRes: Int get() = R.string.loginTitle
    override val background: Background get() = Background.BACKGROUND_B
    /**
     * True while a sign-in is running, from the login click until the first status other than
     * LOADING arrives.
     */
    override val isSocialLoginEnabled: Boolean get() = loading
    override val isFacebookLoginEnabled: Boolean get() = true

    /** The e-mail the form starts with. */
    var selection: String? = null
        /**
         * Written by newInstanceWithEmail or updateFrom and copied into the field at each
         * onCreateView, so it survives a view rebuild; text the user types does not flow back into
         * it.
         */
        private set

    private var loading = false
    private var listener: SocialButtonsListener? = null
    private lateinit var viewModel: SignupViewModel
    private var emailField: EditText? = null
    private var passwordField: EditText? = null
    private var errorText: TextView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a RuntimeException, rather than at the first button click,
        // when the activity lacks the listener.
        if (context !is SocialButtonsListener) {
            throw RuntimeException("$context must implement SocialButtonsListener")
        }
        listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment and its host share one SignupViewModel.
        viewModel = ViewModelProvider(requireActivity())[SignupViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_social_buttons, container, false)
        emailField = view.findViewById(R.id.login_email)
        passwordField = view.findViewById(R.id.login_password)
        errorText = view.findViewById(R.id.login_error)
        // Reapplies the preset e-mail each time the view is rebuilt; a null selection leaves the
        // field empty.
        emailField?.setText(selection)
        view.findViewById<View>(R.id.login_button)?.setOnClickListener { onLoginClicked() }
        view.findViewById<View>(R.id.login_signup_button)?.setOnClickListener { listener?.onSignUpRequested() }
        view.findViewById<View>(R.id.login_google_button)?.setOnClickListener { listener?.onGoogleRegisterRequested() }
        // Passes the raw field text, untrimmed, or an empty string when the field is missing;
        // onLoginClicked trims its copy.
        view.findViewById<View>(R.id.login_forgot_password)?.setOnClickListener {
            listener?.onEmailSubmitted(emailField?.text?.toString().orEmpty())
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; a later updateFrom then
        // only stores the selection.
        emailField = null
        passwordField = null
        errorText = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /** Takes over the e-mail of a queued copy of this screen. */
    fun updateFrom(selection: String?) {
        // Works with or without a view: without one, only selection changes, and the next
        // onCreateView applies it.
        this.selection = selection
        emailField?.setText(selection)
    }

    private fun onLoginClicked() {
        val email = emailField?.text?.toString()?.trim().orEmpty()
        val password = passwordField?.text?.toString().orEmpty()
        // An empty field is answered here, without a call to the server.
        if (email.isEmpty() || password.isEmpty()) {
            errorText?.setText(R.string.errorEmptyFields)
            errorText?.visibility = View.VISIBLE
            return
        }
        errorText?.visibility = View.GONE
        loading = true
        // Each valid click starts a new sign-in whose observer is tied to the view lifecycle and
        // is removed when the view is destroyed.
        viewModel.signIn(requireContext(), email, password).observe(viewLifecycleOwner) {
            if (it.status != Status.LOADING) loading = false
        }
    }

    companion object factory {
        fun newInstance(): SocialButtonsFragment = SocialButtonsFragment()

        /**
         * The e-mail goes into selection before any view exists; onCreateView writes it into the
         * field.
         */
        fun newInstanceWithEmail(email: String): SocialButtonsFragment =
            SocialButtonsFragment().apply { selection = email }
    }
}
