package com.solnotor.mywellness.sdk.android.login.ui.features

import android.view.View
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton

/**
 * Gives the form back when the button's progress animation ends: the fields are enabled again and
 * the button too, after the fragment's password check when a current password is given. With
 * continueIcon the button shows the continue icon again.
 */
class ButtonAnimationListener(
    private val continueIcon: Boolean,
    private val fragment: AuthBaseFragment,
    private val button: RoundButton,
    private val fields: List<View?>,
    private val currentPassword: (() -> String)?
) : RoundButton.AnimationListener {

    override fun onAnimationStart() = Unit

    override fun onAnimationEnd() {
        fields.forEach {
            it?.isEnabled = true
            it?.isClickable = true
        }
        val password = currentPassword
        if (password == null) {
            with(fragment) { button.setEnabledAlpha(true, continueIcon) }
        } else {
            fragment.validatePassword(password()) { valid ->
                with(fragment) { button.setEnabledAlpha(valid, continueIcon) }
            }
        }
    }
}
