/*
 * Shows a camera scanner limited to CODE128 barcodes and passes each decoded value to the hosting
 * activity, which must implement BarcodeScanListener or attaching fails. onCreateView inflates the
 * layout, wires the scanner view to call back into handleResult, asks for camera permission when
 * it is missing and hooks up the cancel button. The camera is started in onResume and stopped in
 * onPause, so it runs only while the fragment is in the foreground. The listener is held only
 * between onAttach and onDetach, and every callback goes through a null-safe call, so callbacks
 * outside that span are dropped.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.scan

import app.binding2.ScannerBinding
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.login.ui.features.AuthBaseFragment
import com.solnotor.mywellness.sdk.android.ui.scanner.TgScannerView
import viewbinding.viewBinding
import forms.FormUtils
import com.solnotor.mywellness.sdk.android.ui.scanner.BarcodeFormat
import com.solnotor.mywellness.sdk.android.ui.scanner.BarcodeResult

internal class BarcodeScanFragment : AuthBaseFragment(), TgScannerView.ResultHandler {

    /**
     * Implemented by the hosting activity; onAttach rejects any host that does not implement it.
     */
    interface BarcodeScanListener {

        fun onBarcodeScanned(barcode: String)

        fun onCancel()

        fun onScannerResumed()
    }

    companion object {

        fun newInstance(): BarcodeScanFragment {
            return BarcodeScanFragment()
        }
    }

    /**
     * Points at the host context from onAttach until onDetach, and is null outside that span.
     */
    private var listener: BarcodeScanListener? = null

    /**
     * Assigned in onCreateView; read with safe calls everywhere because it may be null.
     */
    private var binding: ScannerBinding? by viewBinding()

    /**
     * Must run after the binding is inflated, otherwise every safe call below is skipped and the
     * scanner stays unconfigured.
     */
    private fun setupScanner() {
        val format = ArrayList<BarcodeFormat>()
        format.add(BarcodeFormat.CODE128)

        binding?.scanner?.setFormats(format)
        binding?.scanner?.setAutoResume(true)
        // Registering this fragment makes the scanner deliver decoded barcodes to handleResult.
        binding?.scanner?.setResultHandler(this)
    }

    // ----------------------------------------------------------------------------------
    // AuthBaseFragment override methods
    // ----------------------------------------------------------------------------------

    override val layoutRes: Int
        get() = 0

    override val background: Background
        get() = Background.BACKGROUND_C

    override val titleRes: Int
        get() = 0

    override val isSocialLoginEnabled: Boolean
        get() = false

    override val isFacebookLoginEnabled: Boolean
        get() = true


    // ----------------------------------------------------------------------------------
    // TgScannerView.ResultHandler methods
    // ----------------------------------------------------------------------------------

    override fun handleResult(rawResult: BarcodeResult) {
        // The format is only logged; only the decoded contents reach the listener.
        val message = "Format = " + rawResult.format
        Log.e("TEST_SCANNER", "RESULT: $message")

        listener?.onBarcodeScanned(rawResult.contents)
    }

    // ----------------------------------------------------------------------------------
    // Fragment override methods
    // ----------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a host that does not implement BarcodeScanListener throws, so the fragment
        // cannot run without a listener.
        if (context is BarcodeScanListener) {
            this.listener = context
        } else {
            throw RuntimeException("$context must implement WelcomeListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        this.listener = null
    }

    override fun onResume() {
        super.onResume()

        // The listener is notified before the camera starts, letting the host reset its overlay
        // views on every resume.
        listener?.onScannerResumed()

        binding?.scanner?.startCamera()
    }

    override fun onPause() {
        super.onPause()

        // Stopping here pairs with startCamera in onResume, so the camera is released whenever the
        // fragment leaves the foreground.
        binding?.scanner?.stopCamera()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ScannerBinding.inflate(inflater, container, false)

        setupScanner()

        // If the fragment has no activity, the permission check is skipped; the permission result
        // is not handled in this class.
        activity?.let { activity ->
            if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(android.Manifest.permission.CAMERA), 1001)
            }
        }

        binding?.button?.let { FormUtils.setupRoundButton(it) }
        binding?.button?.styleRoundButton()
        // Cancelling is left to the host, which decides how to close the flow.
        binding?.button?.setOnClickListener { listener?.onCancel() }

        return binding?.root
    }
}
