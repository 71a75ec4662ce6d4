package app.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.solnotor.clubcoops.R
import java.io.File
import tl.ChooserIntents

/**
 * Provides an intent to pick images
 */
class ImagePicker(private val fragment: Fragment, private val listener: PickerListener) {

    companion object {

        private const val REQUEST_PICKER_PHOTO = 101
        private const val REQUEST_CAMERA_PERMISSION_FOR_PICTURE = 99
        private const val REQUEST_CAMERA_PERMISSION_FOR_SOURCE_CHOOSER = 100

        // Result code treated as a failed pick
        private const val RESULT_PICK_ERROR = 96

        private const val STATE_PENDING_URI = "imagePicker.pendingUri"

        @Suppress("DEPRECATION")
        private fun launchChooser(picker: ImagePicker, title: String) {
            val fragment = picker.fragment
            val context = fragment.requireContext()
            fragment.startActivityForResult(
                ChooserIntents.createChooserIntent(context, title, picker.createCameraImageUri()),
                REQUEST_PICKER_PHOTO
            )
        }

    }

    private var pendingUri: Uri? = null
    private var pickerTitle: String = ""

    init {
        // pendingUri is kept in the fragment's saved state, so a capture still finds its file when
        // the fragment was recreated while the camera app was open.
        val savedState = fragment.savedStateRegistry
        pendingUri = savedState.consumeRestoredStateForKey(STATE_PENDING_URI)?.getParcelable(STATE_PENDING_URI)
        savedState.unregisterSavedStateProvider(STATE_PENDING_URI)
        savedState.registerSavedStateProvider(STATE_PENDING_URI) { bundleOf(STATE_PENDING_URI to pendingUri) }
    }

    private fun createCameraImageUri(): Uri {
        // The current time in milliseconds names the file, so each capture writes to a new file.
        val imageFileName = System.currentTimeMillis().toString() + ".jpg"
        val file = File(fragment.context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName)
        val newUri = FileProvider.getUriForFile(fragment.requireContext(), fragment.getString(R.string.authority_file_provider), file)
        // Kept because a camera capture writes to EXTRA_OUTPUT and may return no data, so
        // onActivityResult falls back to it.
        pendingUri = newUri
        return newUri
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestCameraPermission(requestCode: Int) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
    }

    private fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createCameraImageUri())
        fragment.startActivityForResult(intent, REQUEST_PICKER_PHOTO)
    }

    /**
     * To get the result of taking or choosing a photo,
     * override [android.app.Activity.onActivityResult] in the container Activity
     * and call this function.
     *
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                REQUEST_PICKER_PHOTO -> {
                    // If there is a valid data that is not null, use that.
                    val imageUri = if (data?.data != null) data.data else pendingUri
                    if (imageUri != null) {
                        // Get rotation, for camera image which can show up sideways.
                        val orientation = fragment.context?.contentResolver?.openInputStream(imageUri)?.use {
                            ExifInterface(it)
                                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                        }
                        val rotation = when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> 90
                            ExifInterface.ORIENTATION_ROTATE_180 -> 180
                            ExifInterface.ORIENTATION_ROTATE_270 -> 270
                            else -> 0 // ORIENTATION_UNDEFINED and ORIENTATION_NORMAL
                        }
                        listener.onImagePicked(imageUri, rotation)
                    } else {
                        listener.onPickFailed()
                    }
                }
            }
            // Any other result code, such as a cancel, reports nothing to the listener.
            RESULT_PICK_ERROR -> listener.onPickFailed()
        }
        // Cleared after every result so a later pick never reuses an earlier camera URI.
        pendingUri = null
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CAMERA_PERMISSION_FOR_SOURCE_CHOOSER -> {
                // The chooser reopens with the camera option only if permission was granted; an
                // empty grantResults counts as denied.
                showPicker(pickerTitle, grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            }
            REQUEST_CAMERA_PERMISSION_FOR_PICTURE -> {
                // On denial, or an empty result, nothing is launched and the listener is not
                // called.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                }
            }
        }
    }

    /**
     * Starts an activity to take a photo using the camera.
     * This will require camera permission first.
     *
     */
    fun takePhoto() {
        if (hasCameraPermission()) {
            launchCamera()
        } else {
            requestCameraPermission(REQUEST_CAMERA_PERMISSION_FOR_PICTURE)
        }
    }

    /**
     * Starts an activity to pick from the gallery
     *
     */
    fun openGallery() {

        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        fragment.startActivityForResult(intent, REQUEST_PICKER_PHOTO)
    }

    /**
     * Starts a system activity to choose the image source.
     * @param pickerTitle the title for the picker.
     * @param includeCamera adds another source option of taking a photo using the camera.
     */
    fun showPicker(pickerTitle: String, includeCamera: Boolean) {
        // Saved so the chooser can reopen with the same title once the permission result arrives.
        this.pickerTitle = pickerTitle

        if (includeCamera) {
            if (hasCameraPermission()) {
                launchChooser(this, pickerTitle)
            } else {
                requestCameraPermission(REQUEST_CAMERA_PERMISSION_FOR_SOURCE_CHOOSER)
            }
        } else {
            launchChooser(this, pickerTitle)
        }
    }

    interface PickerListener {
        fun onImagePicked(imageUri: Uri, rotation: Int)
        fun onPickFailed()
    }
}
