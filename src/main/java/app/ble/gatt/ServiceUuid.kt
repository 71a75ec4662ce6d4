/*
 * Gives each service a string id, parsed into uuid on every read. Unlike CharacteristicType, it
 * has no name property.
 */
package app.ble.gatt

import java.util.UUID

sealed interface ServiceUuid {
    val uuid: UUID get() = ServiceUuidDefaults.uuidOf(this)
    val id: String

    object ServiceUuidDefaults {
        fun uuidOf(s: ServiceUuid): UUID = UUID.fromString(s.id)
    }
}
