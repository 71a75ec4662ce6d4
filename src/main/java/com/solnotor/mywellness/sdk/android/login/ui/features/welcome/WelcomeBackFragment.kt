/*
 * Shows a welcome-back screen that formats the email passed in the arguments into a text view and
 * hands back-button clicks to a callback. newInstance stores the email under "email" in the
 * arguments and keeps the callback in a plain field, which onBackClicked invokes.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ids2.AppStrings
import app.ids2.R
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment

internal class WelcomeBackFragment : AuthBaseFragment() {

    override val layoutRes: Int get() = 0

    override val background: Background get() = Background.BACKGROUND_C

    override val titleRes: Int get() = 0

    override val isSocialLoginEnabled: Boolean get() = false

    override val isFacebookLoginEnabled: Boolean get() = false

    /**
     * Set only by newInstance and not kept in the arguments bundle, so while it is null the back
     * button does nothing.
     */
    private var onBack: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_welcome_back,
            container,
            false
        )
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.back_button).setOnClickListener { onBackClicked(it) }
        val emailTextView = view.findViewById<TextView>(R.id.email_text)
        // A missing argument becomes an empty string, so the welcome_back_email format string
        // still receives its one argument.
        val email = arguments?.getString("email") ?: ""
        emailTextView.text = getString(AppStrings.welcome_back_email, email)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        onBack?.invoke()
    }

    companion object {
        fun newInstance(email: String, onBack: () -> Unit): WelcomeBackFragment {
            return WelcomeBackFragment().apply {
                arguments = Bundle().apply {
                    putString("email", email)
                }
                this.onBack = onBack
            }
        }
    }
}
