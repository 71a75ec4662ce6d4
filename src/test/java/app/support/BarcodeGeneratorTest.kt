/*
 * Checks that BarcodeGenerator turns contents into a bitmap of exactly the requested size with
 * only black and white pixels. It must give null instead of a bitmap when there are no contents or
 * the format cannot encode them.
 */
package app.support

import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeGeneratorTest {

    @Test
    fun qrCodeBecomesABlackAndWhiteBitmapOfTheAskedSize() {
        val bitmap = BarcodeGenerator.generate("member-0042", BarcodeFormat.QR_CODE, 120, 120)

        assertNotNull(bitmap)
        assertEquals(120, bitmap!!.width)
        assertEquals(120, bitmap.height)
        val colours = (0 until 120).flatMap { y -> (0 until 120).map { x -> bitmap.getPixel(x, y) } }.toSet()
        // -16777216 and -1 are the ARGB ints of opaque black and opaque white, Color.BLACK and
        // Color.WHITE.
        assertEquals(setOf(-16777216, -1), colours)
    }

    @Test
    fun contentsTheFormatCannotHoldOrNoContentsGiveNoBitmap() {
        // EAN-13 encodes only digits, so this text cannot be encoded and the call returns null
        // rather than throwing.
        assertNull(BarcodeGenerator.generate("not digits", BarcodeFormat.EAN_13, 200, 80))
        assertNull(BarcodeGenerator.generate(null, BarcodeFormat.QR_CODE, 200, 200))
    }
}
