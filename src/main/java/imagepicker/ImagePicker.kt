package imagepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.solnotor.clubcoops.R
import java.io.File

/**
 * Takes a photo with the camera (asking for the camera permission first) or picks one from the
 * gallery for an Activity. The Activity (or its fragment) hands its results on through
 * [onActivityResult] and [onRequestPermissionsResult]; the listener gets the picture's Uri.
 */
class ImagePicker(private val activity: Activity, private val listener: ImagePickerListener) {

    companion object {
        private const val REQUEST_PICK_IMAGE = 201
        private const val REQUEST_CAMERA_PERMISSION = 202
    }

    /** The colours the picker's owner chose for it: the accent and the picker's own. */
    @ColorRes
    var accentColor: Int = 0
        private set

    @ColorRes
    var pickerColor: Int = 0
        private set

    /** Where the camera writes the photo it takes; a camera result may carry no data. */
    private var cameraUri: Uri? = null

    fun setColors(@ColorRes accentColor: Int, @ColorRes pickerColor: Int): ImagePicker {
        this.accentColor = accentColor
        this.pickerColor = pickerColor
        return this
    }

    fun takePhoto() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
        }
    }

    fun openGallery() {
        activity.startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            REQUEST_PICK_IMAGE
        )
    }

    private fun launchCamera() {
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(activity, activity.getString(R.string.authority_file_provider), file)
        cameraUri = uri
        activity.startActivityForResult(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri),
            REQUEST_PICK_IMAGE
        )
    }

    /** A cancelled pick tells the listener nothing; a result without a picture is a failed pick. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK) {
            return
        }
        val uri = data?.data ?: cameraUri
        cameraUri = null
        if (uri != null) listener.onImagePicked(uri) else listener.onPickFailed()
    }

    /** The camera opens once its permission is granted; a refusal tells the listener the pick failed. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return
        }
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else {
            listener.onPickFailed()
        }
    }
}
