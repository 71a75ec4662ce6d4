package forms

import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout

/** The argument that opens a form to edit an existing profile instead of going on with sign-up. */
const val EDIT_REQUEST = "isEditRequest"

/** Whether the fragment was opened to edit a profile ([EDIT_REQUEST] among its arguments). */
val Fragment.isEditRequest: Boolean
    get() = arguments?.getBoolean(EDIT_REQUEST, false) ?: false

/** Marks the field as one that must be filled: its hint ends with an asterisk. */
fun TextInputLayout.markRequiredValue() {
    val current = hint?.toString().orEmpty()
    if (!current.endsWith("*")) hint = "$current *"
}
