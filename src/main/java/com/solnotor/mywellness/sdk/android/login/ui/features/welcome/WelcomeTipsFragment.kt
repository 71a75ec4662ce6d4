/*
 * Shows a welcome screen with the user's email and two actions, continue and show tips, each
 * forwarded to a callback supplied by the caller. newInstance puts the email in the arguments
 * under "email" and stores both callbacks in fields. onViewCreated styles the continue RoundButton
 * and formats the email into welcome_tips_email. It then routes clicks on the button and on the
 * show_tips text view through onContinueClicked and onShowTipsClicked.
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
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment

internal class WelcomeTipsFragment : AuthBaseFragment() {

    override val layoutRes: Int get() = 0

    override val background: Background get() = Background.BACKGROUND_C

    override val titleRes: Int get() = 0

    override val isSocialLoginEnabled: Boolean get() = false

    override val isFacebookLoginEnabled: Boolean get() = false

    /**
     * Both callbacks are held only in fields set by newInstance, not in the arguments bundle, and
     * a null one makes its click do nothing.
     */
    private var onContinue: (() -> Unit)? = null
    private var onShowTips: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_welcome_tips,
            container,
            false
        )
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ctaNext = view.findViewById<RoundButton>(R.id.continue_button)
        ctaNext.styleRoundButton()
        ctaNext.setOnClickListener { onContinueClicked(it) }
        val emailTextView = view.findViewById<TextView>(R.id.email_text)
        // Falls back to an empty string when no email argument was supplied, so the format string
        // still gets its argument.
        val email = arguments?.getString("email") ?: ""
        emailTextView.text = getString(AppStrings.welcome_tips_email, email)
        val tipsTextView = view.findViewById<TextView>(R.id.show_tips)
        tipsTextView.setOnClickListener { onShowTipsClicked(it) }
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        onContinue?.invoke()
    }

    private fun onShowTipsClicked(@Suppress("UNUSED_PARAMETER") it: View) {
        onShowTips?.invoke()
    }

    companion object {
        fun newInstance(email: String, onContinue: () -> Unit, onShowTips: () -> Unit): WelcomeTipsFragment {
            return WelcomeTipsFragment().apply {
                arguments = Bundle().apply {
                    putString("email", email)
                }
                this.onContinue = onContinue
                this.onShowTips = onShowTips
            }
        }
    }
}
