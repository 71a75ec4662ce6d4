/*
 * Shows and removes a progress overlay that is added as the last child of the activity's content
 * view and found again by its tag.
 */
package progress

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

private const val PROGRESS_TAG = "progress.dialog"

/** A progress indicator over the activity's content that takes the taps, until dismissProgressDialog. */
fun Activity.showProgressDialog() {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    // A second call while the overlay is up adds nothing, so one dismiss removes it.
    if (content.findViewWithTag<FrameLayout>(PROGRESS_TAG) != null) return
    val overlay = FrameLayout(this).apply {
        tag = PROGRESS_TAG
        isClickable = true
        addView(ProgressBar(context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
    content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}

fun Activity.dismissProgressDialog() {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    // Does nothing when no overlay is shown.
    content.findViewWithTag<FrameLayout>(PROGRESS_TAG)?.let { content.removeView(it) }
}
