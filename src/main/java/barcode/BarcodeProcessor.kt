/*
 * Runs ML Kit barcode scanning on each image given to detectInImage and passes the first non-blank
 * decoded value to the BarcodeListener. Results reach onSuccess, errors reach onFailure, and stop
 * releases the scanner once the base has stopped.
 */
package barcode

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/** Processor for the Barcode detector.  */
class BarcodeProcessor(context: Context, private val listener: BarcodeListener) :
    VisionProcessor<List<Barcode>>(context) {

    companion object {
        private const val TAG = "BarcodeProcessor"
    }

    private val barcodeScanner: BarcodeScanner = BarcodeScanning.getClient()

    override fun stop() {
        super.stop()
        // The scanner is closed after the base stop, so this processor should not be asked to
        // detect again.
        barcodeScanner.close()
    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return barcodeScanner.process(image)
    }

    override fun onSuccess(barcodes: List<Barcode>) {
        if (barcodes.isEmpty()) {
            Log.v("LogTagForTest", "No barcode has been detected")
        }

        // Only the first barcode counts; an empty list, a null rawValue or a whitespace-only value
        // is dropped, so the listener only ever sees non-blank text.
        barcodes.firstOrNull()?.rawValue
            .takeIf { !it.isNullOrBlank() }
            ?.let {
                listener.onBarcodeDetected(it)
            }
    }

    override fun onFailure(e: Exception) {
        Log.e(TAG, "Barcode detection failed $e")
    }
}
