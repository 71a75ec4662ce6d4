/*
 * Supplies an empty View that fills the parent's width. Its height is a dimension resource
 * converted to pixels, so the fragment only adds fixed vertical blank space.
 */
package app.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.prefs.getDimensionPixels
import com.solnotor.clubcoops.R

class SpacerFragment : BaseFragment<Void>() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getDimensionPixels(R.dimen.v2_facilityarea_bottom_space_s)
            )
        }
    }
}
