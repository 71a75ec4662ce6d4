package app.ble.listener

import app.ble.gatt.ServiceDefinition

/**
 * Link state of a fitness-machine GATT client: connected, disconnected, and the services found on
 * the machine.
 */
interface ConnectionListener {
    fun onConnected()
    fun onDisconnected()
    fun onServicesDiscovered(services: List<ServiceDefinition>)
}
