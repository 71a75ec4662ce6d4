package com.solnotor.mywellness.sdk.android.login.ui.features

import android.text.Editable
import android.text.TextWatcher
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton

/**
 * Enables the form's button once every field holds text. With a current password the fragment's
 * password check decides as well: the button is enabled only when that check answers valid.
 */
class PasswordTextWatcher(
    private val button: RoundButton,
    private val fields: List<MyWellnessEditText?>,
    private val currentPassword: (() -> String)?,
    private val fragment: AuthBaseFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val filled = fields.filterNotNull().all { !it.text.isNullOrBlank() }
        val password = currentPassword
        if (password == null) {
            with(fragment) { button.setEnabledAlpha(filled) }
        } else {
            fragment.validatePassword(password()) { valid ->
                with(fragment) { button.setEnabledAlpha(filled && valid) }
            }
        }
    }
}
