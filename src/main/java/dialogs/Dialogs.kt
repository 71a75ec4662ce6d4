package dialogs

import android.content.Context
import app.prefs.showDialogRes as showDialog

/** A message dialog from string resources, with an OK button that closes it. */
fun Context.showDialogRes(titleRes: Int? = null, messageRes: Int) =
    showDialog(title = titleRes, message = messageRes, positiveButton = android.R.string.ok)
