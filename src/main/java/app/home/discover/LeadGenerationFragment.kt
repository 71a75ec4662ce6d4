/*
 * Builds a promotional picture tile whose texts and image come from the arguments written by
 * newInstance. Any part whose text is blank is hidden, and tapping the tile or its button opens
 * BuySolnotorDialog. onCreateView logs an analytics event each time the view is created and fills
 * a missing title and sharing-page description from string resources before it configures the
 * view. Both click paths log the same tap event and show the dialog on the child fragment manager
 * with the stored sharing-page description.
 */
package app.home.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import app.base.BaseFragment
import app.home2.BuySolnotorDialog
import app.prefs.ViewUtils
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

/**
 * A tile that opens BuySolnotorDialog from the tile or its button.
 */
class LeadGenerationFragment : BaseFragment<Unit>() {

    /**
     * Readable from outside but only set inside onCreateView, from the argument or its
     * string-resource fallback; both click handlers pass it to the dialog.
     */
    var descriptionSharingPage: String = ""
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Analytics.getInstance().trackEvent("showBuySolnotorTile")
        var header = ""
        var title: CharSequence = ""
        var subtitle = ""
        var image = ""
        var buttonText: String = ""

        arguments?.let {
            header = it.getString("header", "")
            // The elvis form turns a missing or null title into an empty string before the
            // fallback check.
            title = it.getString("title") ?: ""
            subtitle = it.getString("description", "")
            image = it.getString("image", "")
            buttonText = it.getString("action", "")
            descriptionSharingPage = it.getString("descriptionSharingPage", "")
        }
        // Only an empty title is replaced. A title of spaces such as "  " is not empty, so it
        // skips the fallback and is then hidden by the isBlank check below.
        if (title.isEmpty()) {
            title = getString(R.string.tile_lead_generation_title)
        }
        if (descriptionSharingPage.isEmpty()) {
            descriptionSharingPage = getString(R.string.form_lead_generation_description)
        }
        val root = PictureInfoView(requireContext()).apply {
            setImage(image)
            // Each optional text is either hidden when blank or shown as given; nothing is
            // trimmed.
            if (header.isBlank()) ViewUtils.hide(binding.header) else binding.header.text = header
            if (buttonText.isBlank()) ViewUtils.hide(binding.button) else binding.button.text = buttonText
            if (title.isBlank()) ViewUtils.hide(binding.title) else binding.title.text = title
            if (subtitle.isBlank()) ViewUtils.hide(binding.subtitle) else binding.subtitle.text = subtitle

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.getInstance().trackEvent("tappedOnBuySolnotor")
                    BuySolnotorDialog().apply {
                        setDescriptionSharingPage(this@LeadGenerationFragment.descriptionSharingPage)
                        isCancelable = true
                    }.show(childFragmentManager, BuySolnotorDialog::class.java.name)
                }
            })
            // Repeats the tile's dialog setup so the button opens the same dialog with the same
            // description, cancelable flag and tag.
            binding.button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Analytics.getInstance().trackEvent("tappedOnBuySolnotor")
                    val dialog = BuySolnotorDialog()
                    dialog.setDescriptionSharingPage(this@LeadGenerationFragment.descriptionSharingPage)
                    dialog.isCancelable = true
                    dialog.show(childFragmentManager, BuySolnotorDialog::class.java.name)
                }
            })
            if (shouldDecorateView()) {
                decorateView(this)
            }
            // Runs after setImage(image) above and replaces a blank image with the bundled
            // free-trial drawable.
            if (image.isBlank()) setImage(R.drawable.img_freetrial_xs)
        }
        return root
    }

    companion object {
        fun newInstance(
            header: String, title: String, description: String, image: String, action: String, descriptionSharingPage: String
        ): LeadGenerationFragment {
            return LeadGenerationFragment().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("description", description)
                    putString("image", image)
                    putString("action", action)
                    putString("descriptionSharingPage", descriptionSharingPage)
                }
            }
        }
    }
}
