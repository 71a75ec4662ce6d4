/*
 * Encodes text as a QR code bitmap using the ZXing encoder. encode validates its arguments, reads
 * optional error-correction and margin hints, and lets Encoder build the module matrix.
 * renderMatrix then scales that matrix by a whole-number factor into a BitMatrix at least as large
 * as requested, centred with the quiet zone around it.
 */
package app.qr;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

public final class QrCodeWriter implements Writer {
    // Scales the QR code matrix into the requested size, centred with a quiet zone around it.
    private static BitMatrix renderMatrix(QRCode qrCodeToMatrix, int width, int height, int quietZone) {
        ByteMatrix input = qrCodeToMatrix.getMatrix();
        if (input == null) {
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int qrWidth = inputWidth + (quietZone * 2);
        int qrHeight = inputHeight + (quietZone * 2);
        // A request smaller than the padded code, including 0, is raised to the padded size, which
        // makes the scale at least 1.
        int outputWidth = Math.max(width, qrWidth);
        int outputHeight = Math.max(height, qrHeight);
        // The scale is the largest whole factor that fits the padded code in both directions; for
        // example, a 21x21 matrix with quiet zone 4 is 29 wide, so a 100x100 request gives 100 /
        // 29 = 3.
        int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
        // Padding centres the unpadded matrix, so the quiet zone comes from the leftover space;
        // continuing the example, (100 - 21 * 3) / 2 = 18.
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int outputX;
        int outputY;
        int inputY = 0;
        int nextOutputY = topPadding;
        while (inputY < inputHeight) {
            outputX = leftPadding;
            outputY = nextOutputY;
            int inputX = 0;
            while (inputX < inputWidth) {
                // Only cells equal to 1 are drawn, each as a multiple-by-multiple square; every
                // other cell stays unset.
                if (input.get(inputX, inputY) == 1) {
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            nextOutputY = outputY + multiple;
            inputY++;
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        // Checks run in this order; null contents fail with a NullPointerException before the
        // format is checked.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        } else if (format != BarcodeFormat.QR_CODE) {
            throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
        } else if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + "x" + height);
        } else {
            // Defaults are a four-module quiet zone and error correction level L, each replaced
            // only when its hint is present.
            int quietZone = 4;
            ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
            if (hints != null) {
                if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                    // Hint values are read through toString, so either an ErrorCorrectionLevel or
                    // its name as text works; MARGIN likewise accepts a number or numeric text,
                    // and anything else throws.
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
                }
                if (hints.containsKey(EncodeHintType.MARGIN)) {
                    quietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
                }
            }
            // The whole hints map is passed on, so hints other than error correction and margin
            // reach the encoder too.
            return renderMatrix(Encoder.encode(contents, errorCorrectionLevel, hints), width, height, quietZone);
        }
    }
}
