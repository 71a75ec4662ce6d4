package barcode

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task

/** Processor for the Barcode detector.  */
class BarcodeProcessor(context: Context, private val listener: BarcodeListener) :
    VisionProcessor<List<ja.a_2>>(context) {

    companion object {
        private const val TAG = "BarcodeProcessor"
    }

    private val barcodeScanner: ha.a_2 = ha.c_2.a()

    override fun stop() {
        super.stop()
        barcodeScanner.close()
    }

    override fun detectInImage(image: ma.a_2): Task<List<ja.a_2>> {
        return barcodeScanner.H0(image)
    }

    override fun onSuccess(barcodes: List<ja.a_2>) {
        // An empty result is only logged and the listener is not called.
        if (barcodes.isEmpty()) {
            Log.v("LogTagForTest", "No barcode has been detected")
        }

        // Only the first barcode is used. A null or blank value is dropped, so the listener never
        // gets an empty string.
        barcodes.firstOrNull()?.b()
            .takeIf { !it.isNullOrBlank() }
            ?.let {
                listener.onBarcodeDetected(it)
            }
    }

    override fun onFailure(e: Exception) {
        Log.e(TAG, "Barcode detection failed $e")
    }
}
