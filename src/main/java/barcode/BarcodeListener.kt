package barcode

/**
 * [BarcodeListener] is capable of handling [String] representation of scanned Barcode. [String] contains decoded characters from the barcode.
 */
interface BarcodeListener {
    /**
     * @param value the decoded characters from the barcode
     */
    fun onBarcodeDetected(value: String)
}
