/*
 * Runs NFC scanning for equipment. While the fragment is resumed and scanning is on, it takes
 * foreground NFC dispatch and listens for local broadcasts from the card-emulation and NFC
 * services. An NDEF intent passed to handleNdefIntent is processed on the network executor, where
 * writeWelcomeMessage combines the user profile with the equipment tags loaded in onAttach and
 * hands the tag's single message to an NfcReader. Broadcast results feed the scan view model:
 * equipment codes are posted or set, and success or failure is reported through setResultState.
 * The scanning and registered flags stop dispatch and receivers from being registered twice, and
 * onPause resets them.
 */
package app.nfc

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV
import android.os.Parcelable
import android.text.TextUtils
import app.account.AccountTokens
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.exercise.ExerciseSession
import app.exercise.NfcUserProfile
import app.facility.FacilitySession
import app.nfc2.NfcReader
import app.prefs.AppLogger
import app.resource.AppExecutors
import app.resource.ResourceObserver
import app.training.model.EquipmentTags
import com.solnotor.mywellness.sdk.android.common.model.GenderTypes
import com.solnotor.mywellness.sdk.android.apis.client.account.model.MeasurementSystemTypes
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcEquipmentType
import com.solnotor.mywellness.sdk.android.unity.nfc.service.enums.NfcMeasurementSystem
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import org.json.JSONObject

class NfcScanFragment : BaseNfcFragment() {

    /**
     * Set by startNfcScanning and cleared by stopNfcScanning. It only gates enabling dispatch, so
     * clearing it leaves an existing registration in place until onPause.
     */
    private var scanning = false
    /**
     * True once dispatch and both receivers are registered. It blocks a second registration in the
     * same resumed period and is cleared in onPause so the next onResume registers again.
     */
    private var registered = false
    private val cardServiceReceiver: CardServiceReceiver = CardServiceReceiver()
    private val nfcReceiver: NfcEventReceiver = NfcEventReceiver()
    /**
     * Filled asynchronously by the observer set up in onAttach; until that load succeeds, every
     * welcome write reports failure.
     */
    private var welcomeData: EquipmentTags? = null

    private fun enableNfcDispatch() {
        // Both onResume and startNfcScanning call this, so it returns early unless scanning was
        // requested and nothing is registered yet.
        if (!scanning || registered) return
        val activity = activity
        if (activity != null) {
            var nfcAdapter: NfcAdapter? = null
            try {
                val manager = activity.getSystemService(Context.NFC_SERVICE) as NfcManager
                nfcAdapter = manager.defaultAdapter
            } catch (ignored: java.lang.Exception) {
            }
            // A missing NFC service, a device without NFC, or NFC turned off in settings all end
            // here without registering.
            if (nfcAdapter == null || !nfcAdapter.isEnabled) return

            try {
                val defaultAdapter = NfcAdapter.getDefaultAdapter(activity)
                // Foreground dispatch sends matching tags to the scan activity; SINGLE_TOP lets a
                // running instance receive them as a new intent instead of being recreated.
                defaultAdapter?.enableForegroundDispatch(
                    activity,
                    PendingIntent.getActivity(
                        activity, 0,
                        Intent(activity, ScanActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                        PendingIntent.FLAG_IMMUTABLE
                    ),
                    ndefFilters, techLists
                )

                // Equipment codes from the card-emulation service arrive through this receiver.
                LocalBroadcastManager.getInstance(activity).registerReceiver(
                    cardServiceReceiver,
                    IntentFilter("com.solnotor.mywellness.sdk.android.unity.nfc.hce.service.CARDSERVICE_REQUEST")
                )

                LocalBroadcastManager.getInstance(activity).registerReceiver(nfcReceiver, eventFilter)
                // Set only after all three registrations succeed; if any of them throws, the flag
                // stays false and the next call tries again.
                registered = true
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    /**
     * Runs on the network executor. If any precondition is missing (exactly one NDEF message, an
     * Ndef-capable tag, a loaded user profile or loaded welcome data), it reports a false result
     * and returns.
     */
    private fun writeWelcomeMessage(rawMessages: Array<Parcelable>, tag: Tag?) {
        try {
            AppLogger.logDebug(this, "startNfcCommunicationWithEquipment")
            // The cast throws if any parcel is not an NdefMessage, and the catch below turns that
            // into a false result.
            val messages = Array(rawMessages.size) { rawMessages[it] as NdefMessage }
            if (messages.size != 1) {
                scanViewModel?.setResultState(false)
                return
            }
            val ndefTag = Ndef.get(tag)
            if (ndefTag == null) {
                scanViewModel?.setResultState(false)
                return
            }
            val user = userProfile
            if (user == null) {
                scanViewModel?.setResultState(false)
                return
            }
            val welcomeData = welcomeData
            if (welcomeData == null) {
                scanViewModel?.setResultState(false)
                return
            }
            val token = AccountTokens.getAccessToken(context)
            val userId = AccountTokens.getUserId(context, token)
            // An empty user id skips the write and falls through to the false result at the end.
            if (!TextUtils.isEmpty(userId) && userProfile != null) {
                // Weight falls back to 70 when the profile has none. The measurement system maps
                // Metric to METRIC and every other value to US_STANDARD.
                val profile = NfcUserProfile()
                    .setAge(user.age)
                    .setDeviceId(user.id)
                    .setToken(user.pictureUrl)
                    .setName(user.firstName)
                    .setActive(user.gender === GenderTypes.M)
                    .setWeight(
                        if (user.weight == null) 70f else user.weight!!
                            .value!!.toFloat()
                    ) // default
                    .setMeasurementSystem(if (user.measurementSystem === MeasurementSystemTypes.Metric) NfcMeasurementSystem.METRIC else NfcMeasurementSystem.US_STANDARD)
                    .setTag(userId)
                // Each tag list from the welcome data becomes a JSON value under its own key; wrap
                // turns collections into JSON arrays.
                val extras = JSONObject()
                for ((key, value) in welcomeData.listsByTags) {
                    extras.put(key, JSONObject.wrap(value))
                }
                // Each tag goes through toInt before being turned into a string, so the reader
                // receives every code in plain integer form.
                val codes = ArrayList<String>(welcomeData.tags.size)
                welcomeData.tags.forEach {
                    codes.add(it.toInt().toString())
                }
                val nfcReader = NfcReader(
                    context,
                    ndefTag,
                    profile,
                    ExerciseSession(),
                    "nfc message welcome",
                    codes,
                    extras
                )
                // Only the first message is passed on, and by the size check above it is the only
                // one. The result is reported true once this call returns without throwing.
                nfcReader.readMessage2(messages[0])
                AppLogger.logDebug(this, "startNfcCommunicationWithEquipment return true")
                scanViewModel?.setResultState(true)
                return
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            AppLogger.logDebug(this, "startNfcCommunicationWithEquipment error, " + ex.message)
        }
        AppLogger.logDebug(this, "startNfcCommunicationWithEquipment return false")
        scanViewModel?.setResultState(false)
    }

    /**
     * Returns true for every NDEF_DISCOVERED intent so the caller treats it as consumed, even when
     * the tag or messages are missing and nothing starts; other actions return false.
     */
    fun handleNdefIntent(intent: Intent): Boolean {
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (tag != null && rawMessages != null) {
                // The previous result is cleared on the calling thread before the background write
                // starts, so observers don't see a stale outcome.
                scanViewModel?.clearResultState()
                AppExecutors.networkIO.execute {
                    writeWelcomeMessage(rawMessages, tag)
                }
            }
            return true
        }
        return false
    }

    override fun startNfcScanning() {
        scanning = true
        // If the fragment isn't resumed yet, dispatch is left for onResume to enable.
        if (isResumed) enableNfcDispatch()
    }

    override fun stopNfcScanning() {
        scanning = false
    }

    /**
     * The workout-wall load starts at attach time so the welcome data is ready by the time a tag
     * is scanned. Only success is observed; without a view model nothing loads and every write
     * reports failure.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val viewModel = scanViewModel
        if (viewModel != null) {
            val loading = viewModel.loadWorkoutWall(context)
            loading?.observe(this, object : ResourceObserver<EquipmentTags>() {
                override fun onSuccess(data: EquipmentTags) {
                    welcomeData = data
                }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        // Reset first so that onResume can register again even if the calls below throw.
        registered = false
        val activity = activity
        if (activity != null) {
            // Android requires foreground dispatch to be disabled while the activity pauses; any
            // error here is swallowed.
            try {
                val defaultAdapter = NfcAdapter.getDefaultAdapter(activity)
                defaultAdapter?.disableForegroundDispatch(activity)
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(cardServiceReceiver)
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(nfcReceiver)
            } catch (ignored: java.lang.Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        enableNfcDispatch()
    }

    private inner class CardServiceReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra yields -1, which is still posted to the view model.
            val code = intent.getIntExtra("com.solnotor.mywellness.sdk.android.unity.nfc.hce.service.CARDSERVICE_EQUIP_CODE", -1)
            val model = scanViewModel
            model?.postEquipmentCode(code, true)
        }
    }

    /**
     * Maps NFC service broadcasts to view-model updates. Only ERROR, SUCCESS and
     * DATA_FROM_EQUIPMENT change state; the read and written events are only logged.
     */
    private inner class NfcEventReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                when (action) {
                    "com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR" -> {
                        AppLogger.logDebug(this, "NfcConstants.Event.ERROR")
                        scanViewModel?.setResultState(false)
                    }

                    "com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS" -> {
                        AppLogger.logDebug(this, "NfcConstants.Event.SUCCESS")
                        val equipType = intent.getStringExtra("equipment_type")
                        // The equipment_type extra is resolved by enum constant name.
                        val type = NfcEquipmentType.valueOf(equipType ?: "")
                        val equipCode = intent.getStringExtra("equipment_code")

                        // A missing or non-numeric code is ignored. Connected equipment types post
                        // the code with true and other types only set it; for example, a code of
                        // "1234" for a non-connected type goes to setEquipmentCode(1234).
                        val code = equipCode?.toIntOrNull()
                        if (code != null) {
                            if (type.isConnected) {
                                scanViewModel?.postEquipmentCode(code, true)
                            } else {
                                scanViewModel?.setEquipmentCode(code)
                            }
                        }
                    }

                    "com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN" -> {
                        AppLogger.logDebug(this, "NfcConstants.Event.MESSAGE_WRITTEN")
                    }

                    "com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ" -> {
                        AppLogger.logDebug(this, "NfcConstants.Event.MESSAGE_READ")
                    }

                    "com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT" -> {
                        AppLogger.logDebug(this, "NfcConstants.Event.DATA_FROM_EQUIPMENT")
                        // the activity done on the equipment is checked in at the member's club
                        val code = intent.getIntExtra("physical_activity_code", -1)
                        // The activity code defaults to -1 when absent and is sent as a string, so
                        // 57 becomes "57". The check runs against the currently selected facility,
                        // its outcome becomes the result state, and it is observed with the
                        // fragment's lifecycle.
                        scanViewModel?.loadPhysicalActivity(context, FacilitySession.SELECTED_FACILITY_ID, code.toString())
                            ?.observe(this@NfcScanFragment, object : ResourceObserver<String>() {
                                override fun onSuccess(data: String) {
                                    scanViewModel?.setResultState(true)
                                }

                                override fun failure(data: String?, message: String) {
                                    scanViewModel?.setResultState(false)
                                }
                            })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * NDEF dispatch only matches http URIs on one fixed host.
         */
        private val ndefFilters: Array<IntentFilter> = arrayOf(
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED).apply {
                addDataScheme("http")
                addDataAuthority("s.tags.example", null)
            }
        )

        /**
         * Each inner array holds a single technology, so a tag matches if it supports any one of
         * them; technologies grouped in one inner array would all have to be present together.
         */
        private val techLists: Array<Array<String>> = arrayOf(
            arrayOf(NfcF::class.java.name),
            arrayOf(NfcA::class.java.name),
            arrayOf(NfcB::class.java.name),
            arrayOf(NfcV::class.java.name),
            arrayOf(Ndef::class.java.name),
            arrayOf(NdefFormatable::class.java.name),
            arrayOf(MifareClassic::class.java.name),
            arrayOf(MifareUltralight::class.java.name)
        )

        /**
         * Lists the actions NfcEventReceiver handles; enableNfcDispatch registers it alongside the
         * card-service receiver.
         */
        private val eventFilter = IntentFilter().apply {
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.ERROR")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.SUCCESS")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_READ")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.MESSAGE_WRITTEN")
            addAction("com.solnotor.mywellness.sdk.android.unity.nfc.service.DATA_FROM_EQUIPMENT")
        }
    }
}
