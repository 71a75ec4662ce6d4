package aztec

import com.google.zxing.BarcodeFormat
import com.google.zxing.aztec.decoder.Decoder
import com.google.zxing.aztec.detector.Detector
import org.junit.Assert.assertEquals
import org.junit.Test

class AztecWriterTest {

    @Test
    fun membershipCodeRendersToAScaledAztecThatReadsBack() {
        val matrix = AztecWriter().encode("MEMBER-0042", BarcodeFormat.AZTEC, 200, 120)
        // the output is at least as large as asked, the symbol scaled and centred in it
        assertEquals(200, matrix.width)
        assertEquals(120, matrix.height)

        // drawn at scale 1 with a 10-module margin, the symbol reads back to the same text
        val size = AztecWriter().encode("MEMBER-0042", BarcodeFormat.AZTEC, 0, 0).width
        val padded = AztecWriter().encode("MEMBER-0042", BarcodeFormat.AZTEC, size + 20, size + 20)
        assertEquals("MEMBER-0042", Decoder().decode(Detector(padded).detect()).text)
    }

    @Test(expected = IllegalArgumentException::class)
    fun otherFormatsAreRefused() {
        AztecWriter().encode("x", BarcodeFormat.QR_CODE, 10, 10)
    }
}
