/*
 * Drives NfcReader with one URI record at a time and checks two outputs: the local broadcasts it
 * sends and the single NDEF message it writes back. The URI chooses the case: message m=1 or m=3,
 * equipment type t=1 (CONNECTED) or t=2 (NOT_CONNECTED), and a console version in hkv that decides
 * whether the reply carries a next activity and a description. A path without a query counts as
 * dumb equipment, and a path outside nfc/ is an error. Replies are decoded with NfcTagParser, so
 * their keys are checked in the tag format.
 */
package app.nfc2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.tech.Ndef
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.exercise.ExerciseSession
import app.exercise.NfcUserProfile
import app.nfctag.NfcTagParser
import com.google.gson.Gson
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcMeasurementSystem
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ndefTag

/**
 * An equipment tag built in the test (an NDEF tag whose tag service keeps what is written) is
 * read through NfcReader: the tag's URI record is parsed, the reply is written back to the tag
 * and the outcome is broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class NfcReaderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Every message written to the tag from tag(); reply() requires exactly one, and an empty list
     * shows that nothing was written.
     */
    private val written = mutableListOf<NdefMessage>()
    /**
     * Broadcasts are kept in the order received; actions() reduces them to their last name
     * segment.
     */
    private val events = mutableListOf<Intent>()

    /**
     * This profile answers CONNECTED equipment: its tag, name and METRIC system come back in the
     * reply as u, n and s = M.
     */
    private val profile = NfcUserProfile().setTag("user-7").setName("Ada").setAge(41).setWeight(62.5f)
        .setActive(false).setMeasurementSystem(NfcMeasurementSystem.METRIC).setDeviceId("device-1")

    init {
        // The receiver is registered in init, before any test body runs, so no broadcast from
        // read() is missed.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                events.add(intent)
            }
        }
        val filter = IntentFilter()
        // Only these five actions under the shared prefix are collected; any other broadcast is
        // invisible to the tests.
        listOf("ERROR", "SUCCESS", "MESSAGE_READ", "MESSAGE_WRITTEN", "DATA_FROM_EQUIPMENT")
            .forEach { filter.addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.$it") }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    /** An NDEF tag that stores whatever the phone writes. */
    private fun tag(): Ndef = Ndef.get(ndefTag(written))

    private fun read(uri: String, workout: ExerciseSession? = ExerciseSession(), mappings: JSONObject = JSONObject()) {
        // The fifth and sixth arguments stay the same in every test; only the URI, workout and
        // mappings vary.
        NfcReader(context, tag(), profile, workout, "U-7", arrayListOf("77"), mappings)
            .readMessage2(NdefMessage(NdefRecord.createUri(uri)))
        // LocalBroadcastManager delivers through a main-thread handler. Idling the looper runs
        // those deliveries; without it, events would still be empty when the test checks them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Of the three activities, only B2 is tagged 77, the code mapped for equipment 1234. C3 is
     * disabled, so the activity after B2 wraps round to A1.
     */
    private val workout = Gson().fromJson(
        """{"complete":true,"exercises":[
            {"code":"A1","title":"Row","tags":["5"],"count":10,"enabled":true},
            {"code":"B2","title":"Run","description":"Easy pace","tags":["77"],"count":20,"enabled":true},
            {"code":"C3","title":"Bike","tags":["9"],"count":30,"enabled":false}]}""",
        ExerciseSession::class.java
    )
    private val mappings = JSONObject().put("http://s.solnotor.com/nfc/1234", JSONArray().put("77"))

    /**
     * For example, an action ending in .service.SUCCESS becomes SUCCESS.
     */
    private fun actions() = events.map { it.action!!.substringAfterLast('.') }

    /** The reply written on the tag, read back through the tag format. */
    private fun reply(): JSONObject {
        // The payload's first byte must be 0. The remaining bytes, with a '?' in front, are parsed
        // by NfcTagParser into the reply's keys.
        val payload = written.single().records.single().payload
        assertEquals(0, payload[0].toInt())
        return NfcTagParser.parseTagData("?" + String(payload, 1, payload.size - 1))
    }

    @Test
    fun connectedEquipmentHelloIsAcknowledgedWithTheUsersProfile() {
        // m=1 with t=1 is a hello from CONNECTED equipment; the equipment code 1234 is taken from
        // the path after nfc/.
        read("http://s.tags.example/nfc/1234?m=1&t=1&hk=4&hkv=83.1")

        assertEquals(listOf("MESSAGE_READ", "MESSAGE_WRITTEN", "SUCCESS"), actions())
        assertEquals("CONNECTED", events.last().getStringExtra("equipment_type"))
        assertEquals("1234", events.last().getStringExtra("equipment_code"))
        val reply = reply()
        // The reply to message 1 is message 2.
        assertEquals(2, reply.getInt("m"))
        assertEquals("user-7", reply.getString("u"))
        assertEquals("Ada", reply.getString("n"))
        assertEquals("M", reply.getString("s"))
    }

    /**
     * NOT_CONNECTED equipment gets the workout's activity whose tags hold a code the mappings give
     * for this tag; a new console version also gets the next enabled activity.
     */
    @Test
    fun notConnectedEquipmentGetsTheMappedActivityOfTheWorkout() {
        // The same hello with t=2: the reply carries the mapped activity's title ti, code ac and
        // count c. At hkv 83.1 it also carries the description de.
        read("http://s.tags.example/nfc/1234?m=1&t=2&hk=4&hkv=83.1", workout, mappings)

        assertEquals(listOf("MESSAGE_READ", "MESSAGE_WRITTEN", "SUCCESS"), actions())
        val reply = reply()
        assertEquals("Run", reply.getString("ti"))
        assertEquals("B2", reply.getString("ac"))
        assertEquals(20, reply.getInt("c"))
        assertEquals("Easy pace", reply.getString("de"))
        assertEquals("Row", reply.getString("nx")) // wraps around past the disabled Bike
    }

    @Test
    fun olderConsolesGetNoNextActivity() {
        // With hkv at 82.9 instead of 83.1, the activity is still sent but without nx and de, so
        // the version cut lies between these two values.
        read("http://s.tags.example/nfc/1234?m=1&t=2&hk=4&hkv=82.9", workout, mappings)
        val reply = reply()
        assertEquals("Run", reply.getString("ti"))
        assertFalse(reply.has("nx"))
        assertFalse(reply.has("de"))
    }

    /** A NOT_CONNECTED console's data (message 3) with an "in" reading and no "out" one still gets the workout's data. */
    @Test
    fun equipmentDataWithoutAnOutReadingIsStillAnswered() {
        // Message 3 carries an exe code and an in reading but no out reading. The outcome is
        // DATA_FROM_EQUIPMENT instead of SUCCESS, and the mapped activity is still written.
        read("http://s.tags.example/nfc/1234?m=3&t=2&exe=1A&in=AB&hk=4&hkv=83.1", workout, mappings)

        assertEquals(listOf("MESSAGE_READ", "MESSAGE_WRITTEN", "DATA_FROM_EQUIPMENT"), actions())
        assertEquals("Run", reply().getString("ti"))
    }

    @Test
    fun withoutAWorkoutNothingIsWrittenAndDumbTagsAreOnlyReported() {
        // With no workout to answer from, the read is only announced: nothing is written and no
        // outcome is broadcast.
        read("http://s.tags.example/nfc/1234?m=1&t=2&hk=4&hkv=83.1", workout = null)
        assertEquals(listOf("MESSAGE_READ"), actions())

        events.clear()
        // A path with no query and no mappings is reported as DUMB equipment with SUCCESS. The
        // empty written list below covers both reads.
        read("http://s.tags.example/nfc/55")
        assertEquals(listOf("MESSAGE_READ", "SUCCESS"), actions())
        assertEquals("DUMB", events.last().getStringExtra("equipment_type"))
        assertTrue(written.isEmpty())
    }

    @Test
    fun tagsOutsideTheEquipmentFormatAreErrors() {
        // The path is not under nfc/, so the record is rejected right after MESSAGE_READ.
        read("http://s.tags.example/menu/1234?m=1")
        assertEquals(listOf("MESSAGE_READ", "ERROR"), actions())
        // With no mapping, getEquipmentCode gives null. With a key for the same path, it returns
        // that path's last segment, 42, even though the URI given has no scheme and carries a
        // query.
        assertNull(NfcTagParser.getEquipmentCode(JSONObject(), "s.tags.example/nfc/"))
        assertEquals("42", NfcTagParser.getEquipmentCode(JSONObject().put("http://gym.example/x/42", JSONArray()), "gym.example/x/42?m=3"))
    }
}
