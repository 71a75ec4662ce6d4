/*
 * Builds a row tile in code rather than from a layout, filled from the argument bundle written by
 * newInstance. A tap on it is reported to the facility area interface along with the item id. The
 * image is read under the key "icon", unlike the "image_background" key used by
 * InfoActionFragment.
 */
package app.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.prefs.ViewUtils
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.shared.RowInfoView

class InfoFragment : BaseFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These defaults stay in place when no arguments were set, which gives an empty row with
        // image resource 0.
        var id = ""
        var title = ""
        var content = ""
        var image = 0
        arguments?.let {
            id = it.getString("id", "")
            title = it.getString("title", "")
            content = it.getString("content", "")
            image = it.getInt("icon", 0)
        }
        return RowInfoView(requireContext()).apply {
            setImage(image)
            binding.title.text = title
            binding.content.text = content
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // id is the local captured when the view was built, so each tap sends the id
                    // from the arguments.
                    getFacilityAreaInterface()?.onInfoFragmentClicked(requireActivity(), id)
                }
            })
            // Both horizontal sides use the element spacing, the top uses the small bottom-space
            // dimension, and the bottom gets no padding.
            setPadding(
                ViewUtils.getDimensionPixelSize(this, R.dimen.element_spacing),
                ViewUtils.getDimensionPixelSize(this, R.dimen.v2_facilityarea_bottom_space_s),
                ViewUtils.getDimensionPixelSize(this, R.dimen.element_spacing),
                0
            )
        }
    }

    companion object {
        fun newInstance(id: String, title: String, content: String, icon: Int): InfoFragment {
            return InfoFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("title", title)
                    putString("content", content)
                    putInt("icon", icon)
                }
            }
        }
    }
}
