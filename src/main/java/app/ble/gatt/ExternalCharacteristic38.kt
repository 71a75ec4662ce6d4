package app.ble.gatt

/**
 * Vendor flags characteristic of the FD00 vendor service, next to CustomCharacteristicH (FD01) and CustomCharacteristicI (FD03).
 */
object ExternalCharacteristic38 : CharacteristicType {
    override val id = "0000fd02-ebae-4526-9511-8357c35d7be2"
}
