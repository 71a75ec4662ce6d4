/*
 * Builds ML Kit Barcode objects over a reflective proxy of BarcodeSource and passes them to
 * BarcodeProcessor.onSuccess frame by frame. The listener must receive one value per frame, and
 * only when the frame's first barcode has a non-blank raw value.
 */
package barcode

import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class BarcodeProcessorTest {

    /** A QR code as ML Kit's detector reports it, holding [raw]. */
    private fun barcode(raw: String?) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when (method.name) {
            "getRawValue", "getDisplayValue" -> raw
            "getFormat" -> Barcode.FORMAT_QR_CODE
            "getValueType" -> Barcode.TYPE_TEXT
            else -> null
        }
    } as BarcodeSource)

    @Test
    fun onlyTheFirstBarcodeOfAFrameReachesTheListenerAndNotWhenBlank() {
        val context = RuntimeEnvironment.getApplication()
        MlKitContext.initializeIfNeeded(context)
        val seen = ArrayList<String>()
        val processor = BarcodeProcessor(context, object : BarcodeListener {
            override fun onBarcodeDetected(value: String) { seen.add(value) }
        })

        // Two barcodes in one frame, but only the first, MEMBER-42, is passed on.
        processor.onSuccess(listOf(barcode("MEMBER-42"), barcode("OTHER")))
        // The first value is whitespace only, so nothing is passed on, and OTHER behind it is not
        // used in its place.
        processor.onSuccess(listOf(barcode(" "), barcode("OTHER")))
        // A null raw value and an empty frame each produce nothing.
        processor.onSuccess(listOf(barcode(null)))
        processor.onSuccess(emptyList())
        // Stopped only after every frame has been handled.
        processor.stop()

        assertEquals(listOf("MEMBER-42"), seen)
    }
}
