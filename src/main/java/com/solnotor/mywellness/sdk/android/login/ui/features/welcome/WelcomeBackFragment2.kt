/*
 * Greets a returning user by the name of the Account passed in its arguments, and offers retry and
 * not-now actions. Retry asks the activity-scoped SignupViewModel to fetch that account and
 * observes the result with onAccountLoaded, bound to the view lifecycle. Not-now forwards to the
 * host activity through WelcomeBackListener. The host must implement that listener when attaching,
 * and the reference is dropped on detach.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding2.FragmentWelcomeBackBinding
import viewbinding.viewBinding
import app.ids2.AppStrings
import app.resource.Resource
import viewmodel.SignupViewModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment

class WelcomeBackFragment2 : AuthBaseFragment() {

    private var binding: FragmentWelcomeBackBinding? by viewBinding()
    private lateinit var mViewModel: SignupViewModel
    private var listener: WelcomeBackListener? = null
    /**
     * Read from the arguments on every access, never cached, so it matches whatever newInstance
     * stored.
     */
    private val account: Account? get() = arguments?.getParcelable("account")

    override val layoutRes: Int get() = 0

    override val background: Background get() = Background.BACKGROUND_C

    override val titleRes: Int get() = 0

    /**
     * Social and Facebook login are both turned off on this screen.
     */
    override val isSocialLoginEnabled: Boolean get() = false

    override val isFacebookLoginEnabled: Boolean get() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement WelcomeBackListener throws.
        if (context is WelcomeBackListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement WelcomeBackListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the SignupViewModel instance with the other fragments of the same activity.
        mViewModel = ViewModelProvider(requireActivity()).get(SignupViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWelcomeBackBinding.inflate(inflater, container, false)
        // account comes from the arguments set by newInstance, so a recreated screen keeps it. If
        // it is absent, this throws when the view is created.
        binding?.welcomeText?.text = getString(AppStrings.welcomeBackMessage, account!!.name)
        binding?.retryButton?.setOnClickListener { onRetryClicked(it) }
        binding?.notNowText?.setOnClickListener { onNotNowClicked(it) }
        // Styling runs after the text is set, on the message, the not-now link and the retry
        // button.
        binding?.notNowText?.styleTextView()
        binding?.welcomeText?.styleTextView()
        binding?.retryButton?.styleRoundButton()
        return binding?.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun onAccountLoaded(resource: Resource<*>) {

    }

    private fun onRetryClicked(view: View) {
        // Each retry starts a new fetch of the same account taken from the arguments.
        loadAccount()
    }

    private fun onNotNowClicked(view: View) = notifyContinue()

    private fun loadAccount() {
        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed; this
        // must only run while a view exists.
        mViewModel.fetchAccount(requireContext(), account!!).observe(viewLifecycleOwner, this::onAccountLoaded)
    }

    interface WelcomeBackListener {
        fun onWelcomeBackContinue()
    }

    private fun notifyContinue() {
        // Does nothing after detach, when the listener has been cleared.
        listener?.onWelcomeBackContinue()
    }

    companion object {
        fun newInstance(account: Account): WelcomeBackFragment2 {
            return WelcomeBackFragment2().apply {
                // Uses the "account" key, which is the same key the account getter reads back.
                arguments = Bundle().apply { putParcelable("account", account) }
            }
        }
    }
}
