package com.solnotor.mywellness.v2.features.scan

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.account.AccountTokens
import app.nfc.NfcScanFragment
import app.resource.ResourceObserver
import com.solnotor.mywellness.sdk.android.core.model.EquipmentData
import com.solnotor.sdk.btlelogin.TGEquipmentConnectionsManager
import credentials.LoginCredentials

/**
 * Equipment scan screen. It hosts the NFC scan fragment (no view of its own), which scans while the
 * screen is in front; the NFC foreground dispatch brings each tag back to this (single top)
 * activity, which hands it to the fragment. A code from connected equipment is looked up on the
 * server and the equipment's name shown, and the member logs in to it; a code from equipment that
 * can't connect is first confirmed on the offline equipment screen.
 */
class ScanActivity : AppCompatActivity() {

    private val nfcFragment: NfcScanFragment?
        get() = supportFragmentManager.findFragmentByTag(NFC_TAG) as? NfcScanFragment

    private val viewModel: ScanViewModel
        get() = ViewModelProvider(this)[ScanViewModel::class.java]

    private lateinit var equipmentText: TextView

    private val offlineConfirm = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.postActivityResult(result.resultCode, result.data)
        viewModel.setOffline(false)
        val code = viewModel.equipmentCode.value
        if (result.resultCode == RESULT_OK && code != null) {
            viewModel.postEquipmentCode(code, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        equipmentText = TextView(this)
        setContentView(equipmentText)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(NfcScanFragment(), NFC_TAG)
                .commitNow()
        }
        viewModel.equipmentCodeResult.observe(this) { (code, waitForConnection) ->
            viewModel.loadEquipment(this, code.toString()).observe(this, object : ResourceObserver<EquipmentData>() {
                override fun onSuccess(data: EquipmentData) {
                    viewModel.postEquipment(data, waitForConnection)
                }
            })
        }
        viewModel.equipmentResult.observe(this) { (equipment, waitForConnection) ->
            equipmentText.text = equipment.name
            if (waitForConnection) logInToEquipment()
        }
        viewModel.equipmentCode.observe(this) {
            if (viewModel.offlineState.value != true) {
                viewModel.setOffline(true)
                offlineConfirm.launch(OfflineEquipmentActivity.createIntent(this))
            }
        }
        nfcFragment?.startNfcScanning()
    }

    /**
     * Connected equipment waits for the member's login over Bluetooth: the connections manager
     * scans for the console and logs in with the member's key, and the connection service keeps
     * the connection while the member trains.
     */
    private fun logInToEquipment() {
        val userId = AccountTokens.getUserId(this, AccountTokens.getAccessToken(this)) ?: return
        TGEquipmentConnectionsManager.getInstance().init(this, true)
            .setLoginKeyFrom(LoginCredentials(userId))
            .startScan()
        EquipmentConnectionService.launch(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcFragment?.handleNdefIntent(intent)
    }

    override fun onDestroy() {
        nfcFragment?.stopNfcScanning()
        super.onDestroy()
    }

    companion object {
        private const val NFC_TAG = "nfc_scan"
    }
}
