package app.ble.gatt

/**
 * A service UUID the registry does not list, kept with its UUID text.
 */
data class ServiceIdentifier(override val id: String) : ServiceUuid
