package ui.mymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** The SPACE tile: an empty full-width view that only adds vertical space between tiles. */
class MyMovementSpaceFragment : MyMovementFragment<Unit>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).also { applyBottomSpacing(it) }
}
