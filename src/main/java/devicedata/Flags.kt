package devicedata

import app.ble.gatt.TorviToData

/**
 * The first five bits of a flags characteristic, bit 0 first.
 */
data class Flags(
    val flag0: Boolean,
    val flag1: Boolean,
    val flag2: Boolean,
    val flag3: Boolean,
    val flag4: Boolean,
) : TorviToData
