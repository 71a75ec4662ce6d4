package app.ui.extensions

import android.view.View
import app.prefs.ViewUtils

/** This many density-independent pixels in pixels of the view's screen. */
fun View.dpToPx(dp: Int): Int = ViewUtils.dpToPx(this, dp)
