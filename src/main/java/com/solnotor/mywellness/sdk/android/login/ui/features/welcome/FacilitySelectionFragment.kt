/*
 * Shows the app's own name as the club, plus a continue control. A tap passes the UserModel given
 * to newInstance, or a blank one, to the host's onFacilityConfirmed. onAttach insists that the
 * host context implements Listener. onDetach reports onDismissed before dropping the reference, so
 * no callback reaches the host afterwards.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.sdk.android.login.core.model.UserModel
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment

/**
 * First step of sign-up: the club the account is made for (this app's club). Continuing hands the
 * user model on to the sign-up form (SignupFragment); a user model from Google sign-in or the access
 * card fills that form in advance.
 */
class FacilitySelectionFragment : AuthBaseFragment() {

    interface Listener {
        fun onFacilityConfirmed(userModel: UserModel)
        fun onUserSelected(userModel: UserModel)
        fun onDismissed()
    }

    override val layoutRes: Int get() = 0
    override val titleRes: Int get() = R.string.signupTitle
    override val background: Background get() = Background.BACKGROUND_C
    override val isSocialLoginEnabled: Boolean get() = false
    override val isFacebookLoginEnabled: Boolean get() = true

    private var userModel: UserModel = UserModel()
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Listener fails at attach time with a RuntimeException
        // naming it, rather than on the first tap.
        if (context !is Listener) {
            throw RuntimeException("$context must implement FacilitySelectionFragment.Listener")
        }
        listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_facility_selection, container, false)
        view.findViewById<TextView>(R.id.signup_facility_name)?.setText(R.string.app_name)
        view.findViewById<View>(R.id.signup_continue)?.setOnClickListener {
            // After onDetach the listener is null, so a late tap does nothing.
            listener?.onFacilityConfirmed(userModel)
        }
        return view
    }

    override fun onDetach() {
        super.onDetach()
        listener?.onDismissed()
        listener = null
    }

    companion object factory {
        /**
         * Sets the model on the fresh instance. The continue tap reads it at click time, so that
         * same object, with any later changes, is what gets sent.
         */
        fun newInstance(userModel: UserModel): FacilitySelectionFragment =
            FacilitySelectionFragment().apply { this.userModel = userModel }
    }
}
