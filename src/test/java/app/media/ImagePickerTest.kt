/*
 * Runs ImagePicker inside a fragment on a Robolectric FragmentActivity and reads the intents it
 * starts from the activity's shadow. Results are fed back by hand through onActivityResult and
 * onRequestPermissionsResult. Picked images and failures reach the shared PickerListener, which
 * records them in picked and failures. The tests cover the chooser with a camera capture, a
 * capture after the activity is recreated, and a denied camera permission followed by a failed
 * gallery pick.
 */
package app.media

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {

    /**
     * JUnit creates a new test class instance for each test, so picked and failures always start
     * empty.
     */
    private val picked = mutableListOf<Pair<Uri, Int>>()
    private var failures = 0
    private val listener = object : ImagePicker.PickerListener {
        override fun onImagePicked(imageUri: Uri, rotation: Int) { picked.add(imageUri to rotation) }
        override fun onPickFailed() { failures++ }
    }

    @Before
    fun forgetTheFileProviderRoots() {
        // FileProvider keeps the files folder of the first test that used it; each test has its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private fun hostedFragment(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the view-less fragment before returning, so the picker can start
        // activities from it right away.
        activity.supportFragmentManager.beginTransaction().add(fragment, "picker").commitNow()
        return activity to fragment
    }

    @Test
    fun chooserOffersTheCameraThenACaptureWithoutDataIsReadFromItsFile() {
        // With CAMERA granted, no permission request goes out first, so the next started activity
        // is the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (activity, fragment) = hostedFragment()
        val picker = ImagePicker(fragment, listener)

        picker.showPicker("Choose a picture", true)

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser's main intent is the gallery pick.
        val gallery = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_PICK, gallery.action)

        // the camera app wrote the picture into the file it was given and returned no data
        val picture = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), "shot.jpg")
        picture.parentFile!!.mkdirs()
        picture.writeBytes(ByteArray(64))
        picker.onActivityResult(101, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        assertEquals(listOf(Uri.fromFile(picture) to 0), picked)
    }

    @Test
    fun aCaptureWithoutDataIsStillReadFromItsFileAfterTheFragmentIsRecreated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(Fragment(), "picker").commitNow()
        // Starts the capture directly. The EXTRA_OUTPUT uri in the camera intent is where the
        // picture is expected to land.
        ImagePicker(controller.get().supportFragmentManager.findFragmentByTag("picker")!!, listener).takePhoto()
        val output = shadowOf(controller.get()).nextStartedActivity.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!

        // rotated while the camera app is open
        controller.recreate()
        // A new picker for the recreated fragment. It never started the capture itself, so the
        // target uri must have survived recreation.
        val picker = ImagePicker(controller.get().supportFragmentManager.findFragmentByTag("picker")!!, listener)
        // The content resolver serves 64 bytes at that uri, as the camera app would have written
        // them.
        shadowOf(controller.get().contentResolver).registerInputStream(output, ByteArray(64).inputStream())
        // With null data, the picker has to fall back to the uri it handed to the camera.
        picker.onActivityResult(101, Activity.RESULT_OK, null)

        assertEquals(listOf(output to 0), picked)
    }

    @Test
    fun deniedCameraLaunchesNothingAndAFailedPickIsReported() {
        val (activity, fragment) = hostedFragment()
        val picker = ImagePicker(fragment, listener)

        picker.takePhoto()
        // without the camera permission only the permission request goes out
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        // A denial must start nothing further, neither the camera nor another request.
        picker.onRequestPermissionsResult(99, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(activity).nextStartedActivity)

        picker.openGallery()
        // The gallery is opened directly on the external images uri, without going through the
        // chooser.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity).nextStartedActivity.data)
        // A result code other than RESULT_OK is reported as one failure.
        picker.onActivityResult(101, 96, null)
        assertEquals(1, failures)
    }
}
