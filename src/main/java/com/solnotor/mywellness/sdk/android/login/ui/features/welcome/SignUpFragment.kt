/*
 * Shows the signed-in screen, whose continue button hands the two flags given to newInstance to
 * the activity-scoped SignupViewModel. onCreateView inflates fragment_signed_in directly, so
 * nothing here reads layoutRes or titleRes.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import viewmodel.SignupViewModel

/**
 * Shown once the user is signed in: continuing confirms the profile with the flags of the sign-in,
 * so the activity goes on to the privacy policy, the merge check or home.
 */
class SignUpFragment : AuthBaseFragment() {

    override val layoutRes: Int get() = 0
    override val titleRes: Int get() = 0
    override val background: Background get() = Background.BACKGROUND_B
    override val isSocialLoginEnabled: Boolean get() = false
    override val isFacebookLoginEnabled: Boolean get() = false

    /**
     * Set only by newInstance, so it stays false when the fragment is built any other way.
     */
    private var needAcceptPolicy = false
    private var needMergeAccount = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_signed_in, container, false)
        view.findViewById<View>(R.id.signed_in_continue)?.setOnClickListener {
            // The provider is scoped to the activity, so this reaches the same SignupViewModel
            // instance the activity and the other screens get, not one owned by this fragment.
            ViewModelProvider(requireActivity())[SignupViewModel::class.java]
                .confirmProfile(true, needAcceptPolicy, needMergeAccount)
        }
        return view
    }

    companion object {
        /**
         * Stores both flags on the new fragment before it is shown; continue passes them unchanged
         * to confirmProfile, with true always as the first argument.
         */
        fun newInstance(needAcceptPolicy: Boolean, needMergeAccount: Boolean): SignUpFragment =
            SignUpFragment().apply {
                this.needAcceptPolicy = needAcceptPolicy
                this.needMergeAccount = needMergeAccount
            }
    }
}
