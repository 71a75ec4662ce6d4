/*
 * Builds Material dialogs that only show the parts whose text is non-blank. A null or blank title,
 * message or button label is left out. showError and showWarning instead pass a fixed title, an OK
 * button and a generic fallback message to showDialog.
 */
package app.extensions

import android.content.Context
import app.prefs.showDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.solnotor.clubcoops.R

fun Context.showAlertDialog(
    title: String? = null,
    message: String? = null,
    buttons: List<DialogButtonItem>? = null,
    buttonItemCallback: ((dialog: MaterialDialog, button: DialogButtonItem) -> Unit)? = null,
    positiveButton: String? = null,
    positiveCallback: ((dialog: MaterialDialog) -> Unit)? = null,
    negativeButton: String? = null,
    negativeCallback: ((dialog: MaterialDialog) -> Unit)? = null
) : MaterialDialog {
    val context = this
    val dialog = MaterialDialog(context)
    // Back presses and outside taps cannot cancel the dialog, so it closes only through its
    // buttons, items or callbacks.
    dialog.cancelable(false)
    dialog.cancelOnTouchOutside(false)
    title?.takeUnless { it.isBlank() }?.let { dialog.title(null, it) }
    message?.takeUnless { it.isBlank() }?.let { dialog.message(null, it, null) }

    positiveButton?.takeUnless { it.isBlank() }?.let {
        // Without a positiveCallback, the button just dismisses the dialog; the negative button
        // below behaves the same way.
        dialog.positiveButton(null, it, positiveCallback ?: { _ -> dialog.dismiss() })
    }

    negativeButton?.takeUnless { it.isBlank() }?.let {
        dialog.negativeButton(null, it, negativeCallback ?: { _ -> dialog.dismiss() })
    }

    buttons?.let { buttons ->
        dialog.listItems(items = buttons.map { it.label }) { _, index, _ -> buttonItemCallback?.invoke(dialog, buttons[index]) }
    }
    dialog.show()
    return dialog
}

fun Context.showError(message: String? = null, onButtonTap: (() -> Unit)? = null) {
    val context = this
    context.showDialog(
            title = context.getString(R.string.common_error),
            message = message ?: context.getString(R.string.common_generic_error),
            positiveButton = context.getString(R.string.common_ok),
            positiveCallback = { onButtonTap?.invoke() }
    )
}

fun Context.showWarning(message: String?, onButtonTap: (() -> Unit)?) {
    val context = this
    context.showDialog(
            title = context.getString(R.string.common_warning),
            message = message ?: context.getString(R.string.common_generic_error),
            positiveButton = context.getString(R.string.common_ok),
            positiveCallback = { onButtonTap?.invoke() }
    )
}
