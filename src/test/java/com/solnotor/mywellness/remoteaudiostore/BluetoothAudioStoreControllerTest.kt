package com.solnotor.mywellness.remoteaudiostore

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.ViewGroup
import com.solnotor.clubcoops.R
import com.solnotor.mywellness.v2.features.home.other.SettingsActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import modules.MyMovementProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowToast
import start.AppLaunch
import testsupport.MemberAtClub
import testsupport.signInOnStandIn
import testsupport.waitFor
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The music store serves the phone's song catalog over RFCOMM to a console that connects with
 * the store's service UUID; the console is played by Robolectric's Bluetooth socket shadows and
 * the phone's media store by a provider holding two songs (one too short to be listed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BluetoothAudioStoreControllerTest.DeviceSocket::class])
class BluetoothAudioStoreControllerTest {

    @get:Rule
    val club = MemberAtClub("fac-riverside")

    /** Stand-in for the MediaStore audio tables: media, genres and genre members. */
    class MediaStoreStandIn : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val path = uri.path.orEmpty()
            return when {
                path.endsWith("/audio/media") -> MatrixCursor(projection).apply {
                    addRow(arrayOf("Band", "First Album", "Long Song", "/music/long.mp3", "long.mp3", "200000"))
                    addRow(arrayOf("Band", "First Album", "Jingle", "/music/jingle.mp3", "jingle.mp3", "15000"))
                }
                path.endsWith("/audio/genres") -> MatrixCursor(projection).apply { addRow(arrayOf("7", "Rock")) }
                path.endsWith("/audio/genres/7/members") -> MatrixCursor(projection).apply {
                    if (args?.firstOrNull() == "/music/long.mp3") addRow(arrayOf("/music/long.mp3"))
                }
                else -> MatrixCursor(projection)
            }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** A device's socket: closing it ends the reads waiting on its input (Robolectric's only marks it closed). */
    @Implements(BluetoothSocket::class)
    class DeviceSocket : ShadowBluetoothSocket() {
        @Implementation
        override fun close() {
            super.close()
            inputStreamFeeder.close()
        }
    }

    /** The console's link to the store, once it has asked for the songs. */
    private lateinit var link: BluetoothSocket

    @Test
    fun consoleGetsTheCatalogOverRfcomm() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)

        val store = BluetoothAudioStoreController(app) {}
        assertTrue(store.start())
        assertEquals("Band-|-First Album-|-Long Song-|-/music/long.mp3-|-long.mp3-|-Rock-|-200000-|||-",
            askForMedia(store, adapter.getRemoteDevice("A0:DD:10:00:00:01")))
        store.stop()
    }

    /** The Settings level's music entry starts the store, which serves a console, and stops it. */
    @Test
    fun theSettingsEntryStartsTheStoreForAConsoleAndStopsIt() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        signInOnStandIn("marta@example.org")
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, HomeActivity.OTHER)).setup().get()
        val menu = home.findViewById<ViewGroup>(R.id.homeTabScreens)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { AppLaunch.texts(it) == listOf("Settings") }.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val level = settings.findViewById<ViewGroup>(R.id.container)
        val entry = { (0 until level.childCount).map { level.getChildAt(it) }.first { "Music for gym equipment" in AppLaunch.texts(it) } }
        assertEquals(listOf("Music for gym equipment", "Off"), AppLaunch.texts(entry()))

        entry().performClick()
        assertEquals("Music for gym equipment: On", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Music for gym equipment", "On"), AppLaunch.texts(entry()))
        val other = MyMovementProvider.getOtherFeature(settings)!!
        val store = other.javaClass.getDeclaredField("musicStore").apply { isAccessible = true }.get(other) as BluetoothAudioStoreController
        assertTrue(askForMedia(store, adapter.getRemoteDevice("A0:DD:10:00:00:02")).startsWith("Band-|-First Album-|-Long Song"))

        // the store waits for the console's next line
        waitFor { Thread.getAllStackTraces().values.any { trace -> trace.any { it.methodName == "readLine" } &&
            trace.any { it.className.startsWith(BluetoothAudioStoreController::class.java.name) } } }
        // the tap returns while the console is connected (should it wait, the console hangs up after fifteen seconds)
        val tapped = CountDownLatch(1)
        val hungUp = AtomicBoolean(false)
        Thread { if (!tapped.await(15, TimeUnit.SECONDS)) { hungUp.set(true); shadowOf(link).inputStreamFeeder.close() } }.start()
        entry().performClick()
        tapped.countDown()
        assertFalse("the tap waited for the console to hang up", hungUp.get())
        assertEquals(listOf("Music for gym equipment", "Off"), AppLaunch.texts(entry()))
    }

    /** The console connects to the store's listening socket and asks for the songs; the store's answer. */
    private fun askForMedia(store: BluetoothAudioStoreController, console: BluetoothDevice): String {
        // the store's listening socket, once its accept thread has opened it
        val acceptThread = BluetoothAudioStoreController::class.java.getDeclaredField("acceptThread")
            .apply { isAccessible = true }.get(store)
        val serverField = acceptThread.javaClass.getDeclaredField("serverSocket").apply { isAccessible = true }
        val deadline = System.currentTimeMillis() + 5_000
        while (serverField.get(acceptThread) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(300) // the song list loads on its own thread
        link = shadowOf(serverField.get(acceptThread) as BluetoothServerSocket).deviceConnected(console)
        link.connect() // an accepted socket is connected, as on a device

        shadowOf(link).inputStreamFeeder.apply { write("GET MEDIA\n".toByteArray()); flush() }
        val reply = StringBuilder()
        val sink = shadowOf(link).outputStreamSink
        while (!reply.endsWith("-|||-") && System.currentTimeMillis() < deadline + 5_000) reply.append(sink.read().toChar())
        return reply.toString()
    }
}
