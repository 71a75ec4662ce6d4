package app.support

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import app.prefs.logError
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

object BarcodeGenerator {
    /**
     * Encode a string as a barcode bitmap.
     * @param contents The string to encode.
     * @param format The format to encode the contents as.
     * @param imgWidth The bitmap width in pixel.
     * @param imgHeight The bitmap height in pixel.
     * @return The resulting bitmap, or null if the contents cannot be encoded.
     */
    private fun encodeBitmap(
        contents: String?,
        format: BarcodeFormat,
        imgWidth: Int,
        imgHeight: Int
    ): Bitmap? {
        // Null contents give null, the same result as an unsupported format.
        if (contents == null) {
            return null
        }

        val charset = getCharsetHint(contents)
        val hints: MutableMap<EncodeHintType, Any?>?

        if (charset != null) {
            hints = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = charset
        } else {
            hints = null
        }

        val writer = MultiFormatWriter()

        var bitMatrix: BitMatrix
        try {
            // Only IllegalArgumentException is caught here; other exceptions reach generate, which
            // logs them.
            bitMatrix = writer.encode(contents, format, imgWidth, imgHeight, hints)
        } catch (iae: IllegalArgumentException) {
            // Unsupported format
            return null
        }

        //Transform the BitMatrix to a pixel array
        val w = bitMatrix.width
        val h = bitMatrix.height
        // Row-major, one int per pixel: a 200x100 matrix gives 20000 entries, and row y starts at
        // y * w.
        val pixels = IntArray(w * h)

        for (y in 0 until h) {
            val offset = y * w

            for (x in 0 until w) {
                // Set modules become opaque black (0xFF000000), clear ones opaque white
                // (0xFFFFFFFF).
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }

        //Create a bitmap and write out pixels
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Stride equals w because rows are packed with no padding.
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)

        return bitmap
    }

    private fun getCharsetHint(contents: CharSequence): String? {
        for (c in contents) {
            // Any character above 0xFF forces the UTF-8 hint; text within that range passes no
            // hints, leaving the writer's default encoding.
            if (c.code > 0xFF) {
                return "UTF-8"
            }
        }
        
        return null
    }

    fun generate(barcode: String?, barcodeFormat: BarcodeFormat, width: Int, height: Int): Bitmap? {
        // Never throws: any Exception is logged and becomes null.
        return try {
            encodeBitmap(barcode, barcodeFormat, width, height)
        } catch (e: Exception) {
            logError(e.message.orEmpty())
            null
        }
    }
}
