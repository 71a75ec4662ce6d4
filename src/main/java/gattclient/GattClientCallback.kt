/*
 * Links Android's GATT callbacks to two optional listeners: one hears connection, disconnection
 * and the mapped service list, the other hears notifications, reads and writes. A successful
 * connect stores the BluetoothGatt and starts service discovery, and its result is mapped service
 * by service through ServiceRegistry. That stored client is the state shared with
 * enableNotification and disconnect: until a connect succeeds, the first returns false and the
 * second does nothing. Subclasses can override wrap to decode characteristics.
 */
package gattclient

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import app.ble.characteristic.UnknownCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.BatteryServiceProfile
import app.ble.gatt.BatteryServiceType
import app.ble.gatt.BodyCompositionService
import app.ble.gatt.BodyCompositionServiceProfile
import app.ble.gatt.CharacteristicRegistry
import app.ble.gatt.CustomGymServiceDefinition
import app.ble.gatt.CustomServiceA
import app.ble.gatt.CustomServiceB
import app.ble.gatt.CustomServiceC
import app.ble.gatt.CustomServiceD
import app.ble.gatt.DumbbellsServiceProfile
import app.ble.gatt.DumbbellsServiceType
import app.ble.gatt.HeartRateServiceProfile
import app.ble.gatt.HeartRateServiceType
import app.ble.gatt.OtaServiceDefinition
import app.ble.gatt.RowerCurveServiceDefinition
import app.ble.gatt.RscServiceProfile
import app.ble.gatt.RscServiceType
import app.ble.gatt.ServiceDefinition
import app.ble.gatt.ServiceIdentifier
import app.ble.gatt.ServiceRegistry
import app.ble.gatt.SolnotorServiceProfile
import app.ble.gatt.SolnotorServiceType
import app.ble.gatt.TorviToService
import app.ble.gatt.TorviToServiceDefinition
import app.ble.gatt.UartServiceDefinition
import app.ble.gatt.UnknownServiceDefinition
import gattevents.GattEventListener
import gattevents.GattStatusListener
import java.util.UUID

/**
 * GATT client callback that keeps the connected BluetoothGatt, discovers the services once
 * connected and reports the link state and the characteristic operations to its listeners.
 * Characteristic values are handed on undecoded (UnknownCharacteristic keeps their bytes).
 */
@SuppressLint("MissingPermission")
abstract class GattClientCallback : BluetoothGattCallback() {

    /** The connected client; null before the connection and after the disconnection. */
    @JvmField
    protected var bluetoothGatt: BluetoothGatt? = null

    /**
     * While a listener is null its events are dropped, not queued.
     */
    private var eventListener: GattEventListener? = null
    private var statusListener: GattStatusListener? = null

    fun setEventListener(listener: GattEventListener?) {
        eventListener = listener
    }

    fun setStatusListener(listener: GattStatusListener?) {
        statusListener = listener
    }

    /**
     * Only a successful status with STATE_CONNECTED counts as connected, and any failing status
     * counts as a disconnection. A successful change to another state, such as connecting, matches
     * neither branch and is ignored.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            // Stored before the listener is told, so a listener calling disconnect from
            // onGattConnected already finds the client.
            bluetoothGatt = gatt
            statusListener?.onGattConnected()
            gatt.discoverServices()
        } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Closed and cleared before the listener hears of it, so enableNotification returns
            // false from then on.
            gatt.close()
            bluetoothGatt = null
            statusListener?.onGattDisconnected()
        }
    }

    /**
     * A failed discovery is not reported, so onServicesResolved is never called for it.
     */
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            statusListener?.onServicesResolved(gatt.services.map { definitionOf(it) })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
        // Notifications carry no status, so every one is forwarded.
        eventListener?.onNotify(wrap(characteristic))
    }

    @Deprecated("Deprecated in Java")
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) eventListener?.onReadSuccessful(wrap(characteristic))
        else eventListener?.onReadFailed(wrap(characteristic))
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) eventListener?.onWriteSuccessful(wrap(characteristic))
        else eventListener?.onWriteFailed(wrap(characteristic))
    }

    /**
     * Switches on notifications (or indications, when the characteristic only indicates) of the
     * first characteristic with this UUID: locally and through its client configuration
     * descriptor. False when there is no connection, no such characteristic or a step is refused.
     */
    fun enableNotification(uuid: UUID): Boolean {
        val gatt = bluetoothGatt ?: return false
        // Services are searched in order and the first match wins, so a UUID found in two services
        // resolves to the one listed first.
        val characteristic = gatt.services.firstNotNullOfOrNull { it.getCharacteristic(uuid) } ?: return false
        // This only lets the platform deliver changes locally; the device starts sending them
        // after the descriptor write below.
        if (!gatt.setCharacteristicNotification(characteristic, true)) return false
        val descriptor = characteristic.getDescriptor(CLIENT_CONFIG) ?: return false
        // Notification is chosen whenever it is supported, and indication only when it is the sole
        // option. For example, properties 0x30 (both bits) give notification and 0x20 gives
        // indication.
        val indicateOnly = characteristic.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY == 0 &&
            characteristic.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0
        descriptor.value = if (indicateOnly) BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
        else BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // True only means the write was started; this class does not handle its outcome.
        return gatt.writeDescriptor(descriptor)
    }

    /** Asks the connected device to disconnect; the end is reported through onGattDisconnected. */
    fun disconnect() {
        // Cleanup happens later, when onConnectionStateChange gets the disconnected state.
        bluetoothGatt?.disconnect()
    }

    /**
     * Each event gets a fresh wrapper. The result of isValid is ignored, so listeners receive the
     * wrapper either way.
     */
    protected open fun wrap(characteristic: BluetoothGattCharacteristic): BaseCharacteristic<*> =
        UnknownCharacteristic(characteristic).also { it.isValid() }

    /**
     * The characteristics are converted first. A UUID that ServiceRegistry does not know, or maps
     * to a type not listed here, ends in UnknownServiceDefinition, which keeps the UUID as text.
     */
    private fun definitionOf(service: BluetoothGattService): ServiceDefinition {
        val characteristics = CharacteristicRegistry.fromGattCharacteristics(service.characteristics)
        return when (ServiceRegistry.servicesByUuid[service.uuid]) {
            TorviToService -> TorviToServiceDefinition(characteristics)
            BatteryServiceType -> BatteryServiceProfile(characteristics)
            BodyCompositionService -> BodyCompositionServiceProfile(characteristics)
            DumbbellsServiceType -> DumbbellsServiceProfile(characteristics)
            HeartRateServiceType -> HeartRateServiceProfile(characteristics)
            RscServiceType -> RscServiceProfile(characteristics)
            SolnotorServiceType -> SolnotorServiceProfile(characteristics)
            CustomServiceA -> OtaServiceDefinition(characteristics)
            CustomServiceB -> CustomGymServiceDefinition(characteristics)
            CustomServiceC -> UartServiceDefinition(characteristics)
            CustomServiceD -> RowerCurveServiceDefinition(characteristics)
            else -> UnknownServiceDefinition(ServiceIdentifier(service.uuid.toString()), characteristics)
        }
    }

    private companion object {
        /**
         * The standard Client Characteristic Configuration descriptor (0x2902), written by
         * enableNotification.
         */
        val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
