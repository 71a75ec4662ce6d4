/*
 * Shows a bottom sheet where the user pages through share cards built from an activity's details
 * and shares the current card as a PNG image. The factory methods store the activity id, image
 * URL, title, moves, calories and duration in the arguments. onViewCreated hands those arguments
 * to a PickerPagerAdapter together with one randomly chosen inspirational line. Pressing share
 * asks the adapter for its current page fragment, renders that page's view to a bitmap, writes it
 * to the app's external pictures folder and sends it through a chooser via a FileProvider URI. A
 * RESULT_OK for request code 33 closes the sheet.
 */
package app.media

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import app.binding.FragmentShareActivityBinding
import app.extensions.clickable
import app.extensions.formatWithPattern
import app.extensions.toBitmap
import app.extensions.toByteArray
import app.prefs.dimensionPixelSize
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.clubcoops.R
import java.io.File
import java.util.Date
import viewbinding.viewBinding

/**
 * Manage Share of activity image
 */
class ShareActivityDialog : BottomSheetDialogFragment() {
    /**
     * View binding for the sheet layout; it is set in onCreateView and read null-safely, so calls
     * made without a view do nothing.
     */
    private var binding: FragmentShareActivityBinding? by viewBinding()

    companion object {
        /**
         * Create an instance of this dialog using a set of pre-defined arguments.
         */
        fun newInstanceFromArgs(extras: Bundle): ShareActivityDialog {
            val dialog = ShareActivityDialog()
            dialog.arguments = extras
            return dialog
        }

        /**
         * Create an instance of this dialog, using a set of parameters.
         */
        fun newInstance(
            activityId: String,
            imageUrl: String,
            title: String,
            moves: Int,
            calories: Int,
            duration: Double
        ): ShareActivityDialog {
            val dialog = ShareActivityDialog()
            val bundle = Bundle()
            // These are the keys SharePageFragment reads; it shows duration as hours and minutes
            // from duration / 60, so the value is taken as minutes.
            bundle.putString("EXTRA_ACTIVITY_ID", activityId)
            bundle.putString("EXTRA_ACTIVITY_IMAGE", imageUrl)
            bundle.putString("EXTRA_ACTIVITY_TITLE", title)
            bundle.putInt("EXTRA_ACTIVITY_MOVES", moves)
            bundle.putInt("EXTRA_ACTIVITY_CALORIES", calories)
            bundle.putDouble("EXTRA_ACTIVITY_DURATION", duration)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Returns silently when the adapter has no current page. A page whose isCustom flag is false,
     * such as a custom card before a picture is picked, only gets a please_select toast.
     */
    private fun onShareClicked(
        viewPagerAdapter: app.media.PickerPagerAdapter,
        dialog: app.media.ShareActivityDialog,
        view: View
    ) {
        //se una pagina dell'adapter è stata selezionata posso sharare
        val viewPagerAdapterFragment = viewPagerAdapter.getCurrentFragment() ?: return
        if (viewPagerAdapterFragment.isCustom) {
            // A page with no view yet is skipped without any message.
            viewPagerAdapterFragment.view?.let { v ->
                val sharedBitmap = v.toBitmap()
                dialog.shareImage(sharedBitmap)
            }
        } else {
            Toast.makeText(dialog.context, R.string.please_select, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The file name is the app label with spaces removed, a dash, the current time to the minute
     * as yyyyMMddHHmm, and .png, so two shares in the same minute write to the same file.
     * getUriForFile throws if the provider is not configured for this folder or authority;
     * shareImage catches that.
     */
    private fun saveIconAndGetUri(icon: Bitmap): Uri {
        val label = getString(requireContext().applicationInfo.labelRes)
        val name = label.replace(" ", "") + "-" + (Date()).formatWithPattern("yyyyMMddHHmm") + ".png"
        val file = File(context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
        file.writeBytes(icon.toByteArray())
        return FileProvider.getUriForFile(requireActivity(), getString(R.string.authority_file_provider), file)
    }

    /**
     * Any failure while writing the file, building the URI or launching the chooser ends in a
     * common_error toast and leaves the sheet open.
     */
    private fun shareImage(shareImageBitmap: Bitmap) {
        try {

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, saveIconAndGetUri(shareImageBitmap))

            // Request code 33 ties this launch to the check in onActivityResult.
            startActivityForResult(Intent.createChooser(intent, getString(R.string.common_share)), 33)

        } catch (e: Exception) {
            Toast.makeText(requireContext(), R.string.common_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only RESULT_OK closes the sheet; any other result leaves it open so the user can
            // share again.
            33 -> if (resultCode == Activity.RESULT_OK) {
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentShareActivityBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val templates = listOf(
            getString(R.string.share_activity_inspirational_1),
            getString(R.string.share_activity_inspirational_2),
            getString(R.string.share_activity_inspirational_3)
        )
        // This is chosen again each time the view is created, so a recreated sheet may show a
        // different line.
        val selectedInspirationalText = templates.random()
        // childFragmentManager makes the page fragments children of this sheet, tying them to its
        // lifecycle.
        val viewPagerAdapter = app.media.PickerPagerAdapter(childFragmentManager, requireArguments(), selectedInspirationalText)
        binding?.pickerViewPager?.apply {
            adapter = viewPagerAdapter
            pageMargin = dimensionPixelSize(R.dimen.element_spacing_medium)
        }

        // The click passes this sheet as the dialog argument, so onShareClicked acts on this same
        // instance.
        binding?.btnShare?.clickable()?.setOnClickListener {
            onShareClicked(viewPagerAdapter, this, it)
        }
    }

}
