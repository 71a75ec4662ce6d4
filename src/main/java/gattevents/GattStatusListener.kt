package gattevents

import app.ble.gatt.ServiceDefinition

/**
 * Link state of a GATT client: connected, disconnected, and the services found on the device.
 */
interface GattStatusListener {
    fun onGattConnected()
    fun onGattDisconnected()
    fun onServicesResolved(services: List<ServiceDefinition>)
}
