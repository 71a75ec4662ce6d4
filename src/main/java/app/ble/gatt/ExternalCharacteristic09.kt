package app.ble.gatt

import java.util.UUID

/**
 * Service Changed, 0x2A05 in the Bluetooth SIG base UUID. CLIENT_CONFIG is the Client
 * Characteristic Configuration descriptor (0x2902) that enables notifications and indications.
 */
object ExternalCharacteristic09 : CharacteristicType {
    override val id = "00002a05-0000-1000-8000-00805f9b34fb"

    @JvmField
    val CLIENT_CONFIG = Descriptor("00002902-0000-1000-8000-00805f9b34fb")

    class Descriptor(val id: String) {
        val uuid: UUID get() = UUID.fromString(id)
    }
}
