package app.ble.gatt

/**
 * Vendor treadmill data characteristic of the FD00 vendor service (flags, speed, heart rate, optional average speed and distance).
 */
object ExternalCharacteristic39 : CharacteristicType {
    override val id = "0000fd04-ebae-4526-9511-8357c35d7be2"
}
