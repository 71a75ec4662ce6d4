package parsing

/**
 * Reads the login characteristic's answer: its first byte (unsigned) holds the attributes the
 * equipment grants the logged-in user; 0, or no value at all, means the equipment is offline.
 */
object LoginAttributesParser {
    @JvmStatic
    fun parse(value: ByteArray?): Int {
        if (value == null || value.isEmpty()) return 0
        return value[0].toInt() and 0xFF
    }
}
