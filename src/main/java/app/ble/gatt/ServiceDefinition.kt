package app.ble.gatt

sealed interface ServiceDefinition {
    val characteristics: List<CharacteristicType>
    val name: String get() = ServiceDefaults.nameOf(this)

    object ServiceDefaults {
        /**
         * Uses the class name, so TorviToServiceDefinition gives
         * "TorviToServiceDefinition", not the shorter prefix its toString prints.
         */
        fun nameOf(s: ServiceDefinition): String = s.javaClass.simpleName
    }
}
