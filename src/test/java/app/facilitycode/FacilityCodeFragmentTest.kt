package app.facilitycode

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.SurfaceView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.facility.FacilitySession
import app.http.BaseHttpClient
import com.google.android.gms.vision.CameraSource
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.solnotor.clubcoops.R
import navigation.FacilityCodeNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer
import start.AppLaunch

@RunWith(RobolectricTestRunner::class)
class FacilityCodeFragmentTest {

    /** The facility-code screens' host: the fragment is told its navigator by the activity it is in. */
    class Host : FragmentActivity(), FacilityCodeNavigator {
        var found = 0

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = R.id.homeTabScreens })
            supportFragmentManager.beginTransaction().add(R.id.homeTabScreens, FacilityCodeFragment.create()).commitNow()
        }

        override fun onFacilityFound() {
            found++
        }

        override fun onPrimaryAction() {}

        override fun onSecondaryAction() {}
    }

    @Before
    fun startServer() {
        StandInServer.start()
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
        FacilitySession.reset()
    }

    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val pixels = IntArray(200 * 200) { if (matrix.get(it % 200, it / 200)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, 200, 200, Bitmap.Config.ARGB_8888)
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 250) {
            ShadowLooper.idleMainLooper()
            if (done()) break
            Thread.sleep(20)
        }
    }

    @Test
    fun aScannedEquipmentCodeFindsItsFacilityAndAnUnknownCodeShowsTheError() {
        AppLaunch.signUp("scan@club.test")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // the preview surface comes up: the fragment starts the camera
        val surface = host.findViewById<SurfaceView>(R.id.surfaceView)
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }

        CameraSource.showToCamera(qrCode("QR-HIL-2210"))
        waitFor { host.found > 0 }
        assertEquals(1, host.found)
        assertEquals("fac-hillside", app.getSharedPreferences("deep_link", 0).getString("facility_id", null))

        // a code that names no equipment and is no facility link
        CameraSource.showToCamera(qrCode("hello"))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertEquals(1, host.found)
    }
}
