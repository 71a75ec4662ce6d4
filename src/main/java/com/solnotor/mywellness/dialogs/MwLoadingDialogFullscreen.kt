package com.solnotor.mywellness.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.view.Gravity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A spinner over the whole screen that takes no taps; one per activity, shown by show and
 * removed by hide.
 */
class MwLoadingDialogFullscreen : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        val content = FrameLayout(requireContext())
        content.addView(ProgressBar(requireContext()), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen).apply {
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        }
    }

    companion object {
        private const val TAG = "MwLoadingDialogFullscreen"

        /** Shows the spinner unless it is already up or the activity can no longer take fragments. */
        @JvmStatic
        fun show(activity: FragmentActivity) {
            val manager = activity.supportFragmentManager
            if (manager.isStateSaved || manager.findFragmentByTag(TAG) != null) return
            MwLoadingDialogFullscreen().showNow(manager, TAG)
        }

        @JvmStatic
        fun hide(activity: FragmentActivity) {
            (activity.supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
