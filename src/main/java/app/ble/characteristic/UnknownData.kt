/*
 * Holds raw characteristic bytes and compares them by content rather than by array identity, so
 * two instances with the same bytes are equal and hash alike. Two instances holding null are equal
 * too and hash to 0; toString prints the bytes, or null.
 */
package app.ble.characteristic

import app.ble.gatt.TorviToData

class UnknownData(private val byteArray: ByteArray?) : TorviToData {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnknownData

        if (byteArray != null) {
            if (other.byteArray == null) return false
            if (!byteArray.contentEquals(other.byteArray)) return false
        } else if (other.byteArray != null) return false

        return true
    }

    override fun hashCode(): Int {
        return byteArray?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "UnknownData(byteArray=${byteArray.contentToString()})"
    }
}
