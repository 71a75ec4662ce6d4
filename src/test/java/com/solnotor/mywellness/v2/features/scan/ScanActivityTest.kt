package com.solnotor.mywellness.v2.features.scan

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.http.BaseHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * The scan screen: the NFC service's answer for a scanned tag names the equipment code; the screen
 * looks it up on the stand-in server and shows the equipment; equipment that can't connect is
 * confirmed on the offline screen first.
 */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    /** The application resets the address at each start: point it at the stand-in server. */
    @Before
    fun pointAtServer() {
        BaseHttpClient.baseUrl = StandInServer.baseUrl()
    }

    private fun scanned(type: String, code: String) {
        val app = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(app).sendBroadcast(
            Intent("com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS")
                .putExtra("equipment_type", type).putExtra("equipment_code", code)
        )
    }

    private fun awaitText(view: TextView, expected: String) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && view.text.toString() != expected) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, view.text.toString())
    }

    private fun open(): Pair<ScanActivity, TextView> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val activity = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        return activity to activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView
    }

    @Test
    fun scannedTagShowsItsEquipment() {
        val (_, text) = open()
        scanned("CONNECTED", "1021")
        awaitText(text, "Treadmill Run 700")
    }

    @Test
    fun offlineEquipmentIsShownOnceConfirmed() {
        val (activity, text) = open()
        scanned("NOT_CONNECTED", "2210")
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(OfflineEquipmentActivity::class.java.name, started.intent.component!!.className)

        val offline = Robolectric.buildActivity(OfflineEquipmentActivity::class.java, started.intent).setup().get()
        offline.findViewById<android.view.View>(com.solnotor.clubcoops.R.id.confirm_button).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(offline).resultCode)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        awaitText(text, "Chest Press")
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
