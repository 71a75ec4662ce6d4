package bits

/**
 * Expands bytes into their bits as 0/1 entries, eight per byte, least significant bit of the first
 * byte first: the order in which GATT flag fields number their bits.
 */
fun List<Byte>.toBitList(): List<Int> =
    flatMap { byte -> (0 until Byte.SIZE_BITS).map { (byte.toInt() shr it) and 1 } }
