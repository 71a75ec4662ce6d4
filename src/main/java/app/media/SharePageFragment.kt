/*
 * Renders one share card: a picture, a title, moves, calories, a formatted duration and a logo,
 * all read from the fragment arguments. newInstance copies the caller's bundle and adds the custom
 * flag. When an inspirational line is given, it replaces the title and clears the image. A
 * non-custom card can be shared at once. A custom card shows a pick-picture prompt and a
 * camera-or-gallery sheet backed by an ImagePicker, and this fragment forwards permission and
 * activity results to that picker. The public isCustom flag tells ShareActivityDialog whether the
 * card may be shared.
 */
package app.media

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.FragmentSharePageBinding
import app.extensions.formatNumber
import app.extensions.loadUrl
import app.prefs.hide
import app.fragments.BaseFragment
import branding.hasFacilityLogo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import com.solnotor.clubcoops.R
import transform.PictureTransformation
import viewbinding.viewBinding

/**
 * A simple [Fragment] subclass.
 * Use the [SharePageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class SharePageFragment : BaseFragment() {

    private var binding: FragmentSharePageBinding? by viewBinding()

    /**
     * Assigned only when the card is built in custom mode in onViewCreated.
     */
    private lateinit var picker: ImagePicker

    /**
     * True when the card may be shared: it is set at once for non-custom cards, and for custom
     * cards only after a picture is picked.
     */
    var isCustom = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentSharePageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, the layout keeps its inflated defaults and no listeners are set.
        val args = arguments ?: return
        val showCustom = args.getBoolean("EXTRA_ACTIVITY_CUSTOM", false)

        val imageUrl = args.getString("EXTRA_ACTIVITY_IMAGE")
        // An empty or missing URL falls back to the bundled template, even in custom mode.
        // Otherwise a custom card loads the URL through Picasso with
        // PictureTransformation(context, 15), and other cards load it through loadUrl.
        if (imageUrl.isNullOrEmpty()) {
            binding?.sharePagePicture?.setImageResource(R.drawable.share_template_01)
        } else if (showCustom) {
            Picasso.get()
                .load(imageUrl)
                .transform(PictureTransformation(requireContext(), 15))
                .into(binding?.sharePagePicture)
        } else {
            binding?.sharePagePicture?.let { imageView ->
                imageView.loadUrl(imageUrl)
            }
        }

        binding?.txtPageTitle?.text = args.getString("EXTRA_ACTIVITY_TITLE")
        // Bundle.getInt and getDouble return 0 for missing keys, so absent counts show as 0 and an
        // absent duration takes the hidden branch below.
        binding?.txtCardMoves?.text = args.getInt("EXTRA_ACTIVITY_MOVES").toString()
        binding?.txtCardCalories?.text = args.getInt("EXTRA_ACTIVITY_CALORIES").toString()
        val duration = args.getDouble("EXTRA_ACTIVITY_DURATION")
        // Only an exact 0.0 hides the time icon and the unit; txtCardDuration then keeps its
        // inflated text.
        if (duration == 0.0) {
            binding?.imgTimeValue?.hide()
            binding?.txtCardDurationUnit?.hide()
        } else {
            // Whole hours, then minutes: a duration of 90 shows 01:30.
            val hours = Math.floor(duration / 60)
            // The remainder keeps any fraction: 90.5 gives hours 1.0 and min 30.5 before
            // formatting.
            val min = duration % 60
            binding?.txtCardDuration?.text = hours.formatNumber(2, 2, 0, 0) +
                ":" +
                min.formatNumber(2, 2, 0, 0)
        }
        // hasFacilityLogo picks the facility-specific logo over the default share logo.
        binding?.sharePageFacilityLogo?.setImageResource(
            if (hasFacilityLogo()) {
                R.drawable.facility_share_logo
            } else {
                R.drawable.share_logo
            }
        )

        // A non-custom card hides the picker prompt and is shareable at once. A custom card starts
        // unshareable until onImagePicked runs.
        if (!showCustom) {
            binding?.layoutIcon?.visibility = View.VISIBLE
            binding?.layoutPickPicture?.visibility = View.GONE
            isCustom = true
        } else {
            binding?.layoutIcon?.visibility = View.GONE
            binding?.layoutPickPicture?.visibility = View.VISIBLE
            isCustom = false

            // One chooser sheet is built per view creation and reused each time the page or the
            // prompt is tapped.
            val dialog = BottomSheetDialog(requireContext())
            dialog.setContentView(R.layout.layout_picker_gallery_camera)

            // findViewById may return null; that option then simply gets no listener.
            val bPhoto = dialog.findViewById<LinearLayout>(R.id.layoutCamera)
            bPhoto?.setOnClickListener {
                onCameraClicked(this, it)
            }

            val bGallery = dialog.findViewById<LinearLayout>(R.id.layoutGallery)
            bGallery?.setOnClickListener  {
                onGalleryClicked(this, it)
            }
            dialog.setCancelable(true)

            // ImagePicker receives this fragment and gets its permission and activity results
            // through the two overrides below.
            picker = ImagePicker(this, object : ImagePicker.PickerListener {
                override fun onImagePicked(imageUri: Uri, rotation: Int) {
                    val pageFragment = this@SharePageFragment
                    // Swaps the prompt for the icon layout, draws the picked image rotated by the
                    // given degrees, closes the chooser and marks the card shareable.
                    binding?.layoutIcon?.visibility = View.VISIBLE
                    binding?.layoutPickPicture?.visibility = View.GONE
                    Picasso.get()
                        .load(imageUri)
                        .rotate(rotation.toFloat())
                        .into(binding?.sharePagePicture)
                    dialog.dismiss()

                    pageFragment.isCustom = true
                }
                // A failure keeps the chooser open and leaves isCustom unchanged, so an unpicked
                // card still gets please_select on share.
                override fun onPickFailed() {
                    Toast.makeText(this@SharePageFragment.context, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }
            })

            val onClickListener = View.OnClickListener {
                onOpenDialogClicked(dialog, it)
            }
            binding?.layoutPickPicture?.setOnClickListener(onClickListener)
            // The root view gets the same listener, so tapping anywhere on the card reopens the
            // chooser, even after a picture was picked.
            view.setOnClickListener(onClickListener)
        }
    }

    private fun onCameraClicked(f: SharePageFragment, view: View) {
        f.picker.takePhoto()
    }

    private fun onGalleryClicked(f: SharePageFragment, view: View) {
        f.picker.openGallery()
    }

    private fun onOpenDialogClicked(dialog: BottomSheetDialog, view: View) {
        dialog.show()
    }

    /**
     * Calls super first, then hands the request code and grants to the picker; this runs for every
     * permission result the fragment receives.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        picker.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        picker.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Clones args so the caller's bundle gets no extra keys. For example, newInstance(args,
         * "Keep going") stores a null image and the title "Keep going", so onViewCreated shows
         * share_template_01 with that text.
         */
        fun newInstance(args: Bundle, inspirational: String? = null, isCustom: Boolean = false): SharePageFragment {
            val fragment = SharePageFragment()
            val newArgs = args.clone() as Bundle
            newArgs.putBoolean("EXTRA_ACTIVITY_CUSTOM", isCustom)
            if (!inspirational.isNullOrEmpty()) {
                newArgs.putString("EXTRA_ACTIVITY_IMAGE", null)
                newArgs.putString("EXTRA_ACTIVITY_TITLE", inspirational)
            }
            fragment.arguments = newArgs
            return fragment

        }
    }
}
