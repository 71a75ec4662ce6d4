package com.solnotor.mywellness.remoteaudiostore

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The music store serves the phone's song catalog over RFCOMM to a console that connects with
 * the store's service UUID; the console is played by Robolectric's Bluetooth socket shadows and
 * the phone's media store by a provider holding two songs (one too short to be listed).
 */
@RunWith(RobolectricTestRunner::class)
class BluetoothAudioStoreControllerTest {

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

    @Test
    fun consoleGetsTheCatalogOverRfcomm() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val console = adapter.getRemoteDevice("A0:DD:10:00:00:01")

        val store = BluetoothAudioStoreController(app) {}
        assertTrue(store.start2())

        // the store's listening socket, once its accept thread has opened it
        val acceptThread = BluetoothAudioStoreController::class.java.getDeclaredField("acceptThread")
            .apply { isAccessible = true }.get(store)
        val serverField = acceptThread.javaClass.getDeclaredField("serverSocket").apply { isAccessible = true }
        val deadline = System.currentTimeMillis() + 5_000
        while (serverField.get(acceptThread) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(300) // the song list loads on its own thread
        val link = shadowOf(serverField.get(acceptThread) as BluetoothServerSocket).deviceConnected(console)

        shadowOf(link).inputStreamFeeder.apply { write("GET MEDIA\n".toByteArray()); flush() }
        val reply = StringBuilder()
        val sink = shadowOf(link).outputStreamSink
        while (!reply.endsWith("-|||-") && System.currentTimeMillis() < deadline + 5_000) reply.append(sink.read().toChar())

        assertEquals("Band-|-First Album-|-Long Song-|-/music/long.mp3-|-long.mp3-|-Rock-|-200000-|||-", reply.toString())
        store.stop()
    }
}
