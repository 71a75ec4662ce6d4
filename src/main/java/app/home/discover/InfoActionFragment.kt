/*
 * Shows an info card with a title, content text and a rounded image, all read from the argument
 * bundle that newInstance fills, and sends taps to the facility area interface. onCreateView
 * inflates the binding and copies the id into actionId so the two click handlers can send it
 * later. It then either wires or hides the dismiss control. A tap on the card reports an action
 * click with the activity, and a tap on dismiss reports a dismissal with the context.
 */
package app.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.binding.FragmentInfoActionBinding
import viewbinding.viewBinding
import app.prefs.ViewUtils
import app.ui.extensions.CellImageLoader
import com.solnotor.sdk.theme.SolnotorTheme
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class InfoActionFragment : BaseFragment<Void>() {
    private var binding: FragmentInfoActionBinding? by viewBinding()
    /**
     * Stays empty until onCreateView reads the "id" argument; the click handlers pass whatever it
     * holds at tap time.
     */
    private var actionId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentInfoActionBinding.inflate(inflater, container, false)
        val bundle = arguments
        var dismissEnable = true
        if (bundle != null) {
            actionId = bundle.getString("id", "")
            // Defaults to true, so a fragment created without arguments still shows a working
            // dismiss control.
            dismissEnable = bundle.getBoolean("dismiss", true)
            val title = bundle.getString("title", "")
            binding?.title?.setText(title)
            val content = bundle.getString("content", "")
            binding?.content?.setText(content)
            binding?.image?.let { image ->
                val resource = bundle.getInt("image_background")
                // The theme's medium spacing becomes the corner radius, and the second
                // transformation argument gives a zero margin.
                val cornerRadius = SolnotorTheme.getInstance(requireContext()).spacingMedium.toInt()
                CellImageLoader.loadImage(image, resource, listOf(RoundedCornersTransformation(cornerRadius, 0)))
            }
        }
        if (dismissEnable) {
            binding?.dismiss?.setOnClickListener(::onDismissClicked)
        } else {
            binding?.dismiss?.let { ViewUtils.hide(it) }
        }
        binding?.root?.setOnClickListener(::onActionClicked)
        return binding?.root
    }

    private fun onDismissClicked(view: View) {
        getFacilityAreaInterface()?.onInfoActionDismissClicked(requireContext(), actionId)
    }

    private fun onActionClicked(view: View) {
        getFacilityAreaInterface()?.onInfoActionClicked(requireActivity(), actionId)
    }

    companion object {
        fun newInstance(id: String, title: String, content: String, icon: Int, dismissEnable: Boolean = true): InfoActionFragment {
            return InfoActionFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("title", title)
                    putString("content", content)
                    putInt("image_background", icon)
                    putBoolean("dismiss", dismissEnable)
                }
            }
        }
    }
}
