package app.qr

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class QrCodeWriterTest {

    @Test
    fun codeIsScaledAndCentredInsideItsQuietZone() {
        // "HI" fits a version 1 code: 21 modules, 29 with the quiet zone, so 100 px gives 3 px a module
        val matrix = QrCodeWriter().encode("HI", BarcodeFormat.QR_CODE, 100, 100)

        assertEquals(100, matrix.width)
        val padding = (100 - 21 * 3) / 2
        // the finder pattern's corner is dark, the margin before it light
        assertTrue(matrix.get(padding, padding))
        assertTrue(matrix.get(padding + 2, padding))
        assertFalse(matrix.get(padding - 1, padding))
        assertFalse(matrix.get(0, 0))
    }

    @Test
    fun marginHintAndSmallestSize() {
        val matrix = QrCodeWriter().encode("HI", BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))

        assertEquals(21, matrix.width)
        assertTrue(matrix.get(0, 0))
    }

    @Test(expected = IllegalArgumentException::class)
    fun onlyQrCodesAreWritten() {
        QrCodeWriter().encode("HI", BarcodeFormat.CODE_128, 100, 100)
    }
}
