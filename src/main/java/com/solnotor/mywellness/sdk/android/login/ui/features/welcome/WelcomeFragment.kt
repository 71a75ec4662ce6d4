/*
 * Shows a welcome screen whose four tappable views forward taps to the hosting context through
 * WelcomeListener. The view binding is inflated in onCreateView, where each click handler is wired
 * to a dispatch method that calls the stored listener. onAttach requires the host to implement
 * WelcomeListener and stores it, and onDetach clears it, so taps only reach the host while the
 * fragment is attached. Whether the back label is visible comes from a boolean resource.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import viewbinding.viewBinding
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import databinding.FragmentWelcomeBinding
import forms.FormUtils
import loginres.BoolResources

class WelcomeFragment : AuthBaseFragment() {

    override val background: AuthBaseFragment.Background
        get() = AuthBaseFragment.Background.BACKGROUND_B
    override val layoutRes: Int
        get() = 0
    override val titleRes: Int
        get() = 0
    /**
     * True only when both buttons are bound and at least one reports loading, so it is false
     * before the view is inflated.
     */
    override val isSocialLoginEnabled: Boolean
        get() = binding?.loginButton != null && binding?.guestButton != null &&
            (binding?.loginButton?.isLoading() == true || binding?.guestButton?.isLoading() == true)
    override val isFacebookLoginEnabled: Boolean
        get() = false

    private var binding: FragmentWelcomeBinding? by viewBinding(this)

    interface WelcomeListener {
        fun onSignUpClick()
        fun onGuestClick()
        fun onLoginClick()
        fun onBack()
    }

    /**
     * Stays null outside the attach window; the dispatch methods then do nothing because of the
     * safe calls.
     */
    private var listener: WelcomeFragment.WelcomeListener? = null

    private fun dispatchBack() {
        listener?.onBack()
    }

    private fun dispatchSignUp() {
        listener?.onSignUpClick()
    }

    private fun dispatchLogin() {
        listener?.onLoginClick()
    }

    private fun dispatchGuest() {
        listener?.onGuestClick()
    }

    private fun handleLoginClick(view: View) {
        dispatchLogin()
    }

    private fun handleGuestClick(view: View) {
        dispatchGuest()
    }

    private fun handleSignUpClick(view: View) {
        dispatchSignUp()
    }

    private fun handleBackClick(view: View) {
        dispatchBack()
    }

    companion object {
        fun newInstance(): WelcomeFragment {
            return WelcomeFragment()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context !is WelcomeListener) {
            // Fails at attach time rather than letting taps later fall on a missing listener.
            throw RuntimeException("$context must implement WelcomeListener")
        }

        this.listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWelcomeBinding.inflate(inflater, container, false)

        setupSocialButtons(binding?.guestButton, binding?.loginButton)

        // INVISIBLE rather than GONE keeps the label's space in the layout when the resource hides
        // it.
        binding?.backLabel?.visibility = if (resources.getBoolean(BoolResources.showBackButton)) View.VISIBLE else View.INVISIBLE

        binding?.loginButton?.setOnClickListener { view -> handleLoginClick(view) }
        binding?.guestButton?.setOnClickListener { view -> handleGuestClick(view) }
        binding?.signUpButton?.setOnClickListener { view -> handleSignUpClick(view) }
        binding?.backLabel?.setOnClickListener { view -> handleBackClick(view) }

        binding?.backLabel?.styleTextView()
        binding?.signUpButton?.styleRoundButton()
        binding?.backLabel?.let(FormUtils::setupLabel)

        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()

        // Dropping the reference stops taps after detach from reaching the host and stops the
        // fragment from keeping the host context.
        this.listener = null
    }

}
