// Stand-in for the SDK's camera barcode scanner view (a camera preview with a barcode decoder).
// There is no camera here: the view keeps the requested formats and the result handler, and a
// barcode read by the device side (onBarcodeRead) reaches the handler only while the camera runs
// and only in a requested format.
package com.solnotor.mywellness.sdk.android.ui.scanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The barcode symbologies the scanner can be asked for. */
enum class BarcodeFormat { CODE128, CODE39, EAN13, QRCODE }

/** One barcode read by the scanner: its text and symbology. */
class BarcodeResult(val contents: String, val format: BarcodeFormat)

class TgScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ResultHandler {
        fun handleResult(rawResult: BarcodeResult)
    }

    private var formats: List<BarcodeFormat> = BarcodeFormat.values().toList()
    private var autoResume = false
    private var resultHandler: ResultHandler? = null

    /** Whether the camera is running (between startCamera and stopCamera, or a read without auto-resume). */
    var isScanning = false
        private set

    fun setFormats(formats: List<BarcodeFormat>) {
        this.formats = formats
    }

    fun setAutoResume(autoResume: Boolean) {
        this.autoResume = autoResume
    }

    fun setResultHandler(handler: ResultHandler?) {
        resultHandler = handler
    }

    fun startCamera() {
        isScanning = true
    }

    fun stopCamera() {
        isScanning = false
    }

    /**
     * A barcode seen by the camera. It is ignored unless the camera runs and the format was asked
     * for; without auto-resume the scanner stops after one result.
     */
    fun onBarcodeRead(contents: String, format: BarcodeFormat) {
        if (!isScanning || format !in formats) return
        if (!autoResume) isScanning = false
        resultHandler?.handleResult(BarcodeResult(contents, format))
    }
}
