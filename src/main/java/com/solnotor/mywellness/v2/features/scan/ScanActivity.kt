package com.solnotor.mywellness.v2.features.scan

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.nfc.NfcScanFragment

/**
 * Equipment scan screen. It hosts the NFC scan fragment, which scans while the screen is in
 * front; the NFC foreground dispatch brings each tag back to this (single top) activity, which
 * hands it to the fragment.
 */
class ScanActivity : AppCompatActivity() {

    private val nfcFragment: NfcScanFragment?
        get() = supportFragmentManager.findFragmentByTag(NFC_TAG) as? NfcScanFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NfcScanFragment(), NFC_TAG)
                .commitNow()
        }
        nfcFragment?.startNfcScanning()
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
