/*
 * Confirm starts disabled and follows the acceptance checkbox, held off while a sign-up runs. With
 * a UserModel from newInstanceForUser, the tap stamps the model and calls signUp, and the button
 * returns when the result stops loading. Without one, the tap calls acceptPrivacySettings and
 * passes its outcome to confirmProfile. The SignupViewModel comes from the activity's
 * ViewModelProvider, so the activity's other fragments get this same instance.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import viewmodel.SignupViewModel
import java.util.Locale

/**
 * Privacy-policy acceptance. For a new user (newInstanceForUser) accepting creates the account;
 * for a signed-in user who must accept the policy it accepts the pending privacy settings and
 * confirms the profile, and the merge check follows when needMergeAccount is set.
 */
class ProfileConfirmationFragment : AuthBaseFragment() {

    override val layoutRes: Int get() = 0
    override val titleRes: Int get() = R.string.privacyPolicyTitle
    override val background: Background get() = Background.BACKGROUND_C
    override val isSocialLoginEnabled: Boolean get() = loading
    /**
     * Facebook login is offered only in the new-user flow, and social login only while a sign-up
     * is loading.
     */
    override val isFacebookLoginEnabled: Boolean get() = userModel != null

    private var needMergeAccount = false
    private var userModel: UserModel? = null
    private var loading = false
    private lateinit var viewModel: SignupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[SignupViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_confirmation, container, false)
        val accept = view.findViewById<CheckBox>(R.id.privacy_accept)
        val confirm = view.findViewById<View>(R.id.privacy_confirm)
        confirm?.isEnabled = false
        accept?.setOnCheckedChangeListener { _, checked -> confirm?.isEnabled = checked && !loading }
        view.findViewById<TextView>(R.id.privacy_link)?.setOnClickListener {
            val url = getString(R.string.linkUrl)
            // An empty linkUrl makes the link do nothing instead of firing a view intent.
            if (url.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        confirm?.setOnClickListener { onConfirm(it) }
        return view
    }

    private fun onConfirm(confirm: View) {
        val user = userModel
        if (user == null) {
            viewModel.acceptPrivacySettings(requireContext()).observe(viewLifecycleOwner) {
                // Every emission other than LOADING calls confirmProfile. data == true turns a
                // null or false result into false, and the second argument is always false here.
                if (it.status != Status.LOADING) viewModel.confirmProfile(it.data == true, false, needMergeAccount)
            }
            return
        }
        user.acceptPolicyTermCondition = true
        // Takes the country of the device's default locale, such as "US" for en_US.
        user.isoCountryCode = Locale.getDefault().country
        loading = true
        confirm.isEnabled = false
        viewModel.signUp(requireContext(), user).observe(viewLifecycleOwner) {
            // Any non-LOADING status, success or error, clears loading and gives the button back,
            // so a failed sign-up can be retried.
            if (it.status != Status.LOADING) {
                loading = false
                confirm.isEnabled = true
            }
        }
    }

    companion object factory {
        fun newInstance(needMergeAccount: Boolean): ProfileConfirmationFragment =
            ProfileConfirmationFragment().apply { this.needMergeAccount = needMergeAccount }

        fun newInstanceForUser(userModel: UserModel): ProfileConfirmationFragment =
            ProfileConfirmationFragment().apply { this.userModel = userModel }
    }
}
