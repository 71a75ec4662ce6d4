package imagepicker

import android.net.Uri

/** Told the picture the user took or chose, or that no picture could be had. */
interface ImagePickerListener {
    fun onImagePicked(imageUri: Uri)

    fun onPickFailed()
}
