/*
 * Drives the code scanner in FacilitySetupActivity. After sign-up and the camera permission, the
 * preview surface is reported as created, and QR images are shown to the camera. An unreadable
 * code opens a MaterialDialog error, which is dismissed with its positive button. An equipment
 * code then selects its facility, and the activity finishes with RESULT_OK.
 */
package app.facilitycode

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.SurfaceView
import app.facility.FacilitySession
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.vision.CameraSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.solnotor.clubcoops.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppLaunch
import testsupport.StandIn
import testsupport.waitFor

@RunWith(RobolectricTestRunner::class)
class FacilityCodeFragmentTest {

    @get:Rule val standIn = StandIn()

    /**
     * Renders a 200×200 QR code into a bitmap. Pixel index i is x = i % 200 and y = i / 200, so
     * the pixels are filled row by row, black where the matrix is set.
     */
    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val pixels = IntArray(200 * 200) { if (matrix.get(it % 200, it / 200)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)
    }

    @Test
    fun anUnknownCodeShowsTheErrorAndAScannedEquipmentCodeSelectsItsFacility() {
        // A signed-up user is needed before the activity can select a facility.
        AppLaunch.signUp("scan@club.test")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(FacilitySetupActivity::class.java).setup().get()
        // the preview surface comes up: the fragment starts the camera
        val surface = host.findViewById<SurfaceView>(R.id.surfaceView)
        // Calls surfaceCreated on every callback registered on the fake holder, as the platform
        // would when the surface appears.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }

        // a code that names no equipment and is no facility link
        CameraSource.showToCamera(qrCode("hello"))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val error = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(error.isShowing)
        // Dismisses the error so that scanning can go on.
        error.getActionButton(WhichButton.POSITIVE).performClick()

        CameraSource.showToCamera(qrCode("QR-HIL-2210"))
        // Polls until the activity finishes after the second scan.
        waitFor { host.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertTrue(FacilitySession.isCurrentFacility("fac-hillside"))
    }
}
