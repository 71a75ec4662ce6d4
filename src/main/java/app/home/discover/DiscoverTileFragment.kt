/*
 * Renders one discover tile as a PictureInfoView built from the arguments that newInstance packs
 * into a Bundle. onCreateView hides each text view whose value is blank and fills the others. It
 * then makes both the whole tile and its button navigate with the stored ids. Exactly one id opens
 * that id directly; any other count opens the list together with the selected facility id. Without
 * arguments, every argument-driven view is hidden and clicks do nothing.
 */
package app.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.facility.FacilitySession
import app.navigation.ActivityNavigator
import app.prefs.hide
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

open class DiscoverTileFragment : BaseFragment<Void>() {
    /**
     * Set in onCreateView and read later by both click listeners; it stays null when there are no
     * arguments, which turns both listeners into no-ops.
     */
    private var ids: Array<out String>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var header = ""
        var title = ""
        var description = ""
        var picture = ""
        // Missing keys fall back to empty strings, which the blank checks below treat as absent,
        // so those views are hidden.
        arguments?.let { args ->
            ids = args.getStringArray("ids")
            header = args.getString("header", "")
            title = args.getString("title", "")
            description = args.getString("description", "")
            picture = args.getString("picture", "")
        }

        return PictureInfoView(requireContext()).apply {
            // The button label comes from a string resource, not from the arguments, so the blank
            // check hides the button only if that resource is blank.
            val buttonText = getString(R.string.tile_discover_title)

            setImage(picture)
            if (header.isBlank()) {
                hide(binding.header)
            } else {
                binding.header.text = header
            }
            if (buttonText.isBlank()) {
                hide(binding.button)
            } else {
                binding.button.text = buttonText
            }
            if (title.isBlank()) {
                hide(binding.title)
            } else {
                binding.title.text = title
            }
            if (description.isBlank()) {
                hide(binding.subtitle)
            } else {
                binding.subtitle.text = description
            }

            setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(view: android.view.View?) {
                    ids?.let { identifiers ->
                        if (identifiers.size == 1) {
                            ActivityNavigator.open(requireActivity(), identifiers[0])
                        } else {
                            ActivityNavigator.openWithIds(
                                requireActivity(),
                                FacilitySession.SELECTED_FACILITY_ID,
                                identifiers
                            )
                        }
                    }
                }
            })
            // Clicks on the button reach this listener rather than the tile's, so it repeats the
            // same navigation.
            binding.button.setOnClickListener(object : android.view.View.OnClickListener {
                override fun onClick(view: android.view.View?) {
                    ids?.let { identifiers ->
                        if (identifiers.size == 1) {
                            ActivityNavigator.open(requireActivity(), identifiers[0])
                        } else {
                            ActivityNavigator.openWithIds(
                                requireActivity(),
                                FacilitySession.SELECTED_FACILITY_ID,
                                identifiers
                            )
                        }
                    }
                }
            })

            if (shouldSetUpView()) {
                setUpView(this)
            }
        }
    }

    companion object {
        fun newInstance(
            header: String,
            title: String,
            description: String,
            picture: String,
            ids: List<String>
        ): DiscoverTileFragment {
            return DiscoverTileFragment().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("description", description)
                    putString("picture", picture)
                    // Stored as an array because onCreateView reads the ids back with
                    // getStringArray under the same key.
                    putStringArray("ids", ids.toTypedArray())
                }
            }
        }
    }
}
