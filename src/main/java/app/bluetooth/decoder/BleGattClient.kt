package app.bluetooth.decoder

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import app.ble.characteristic.UnknownCharacteristic
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.ServiceDefinition
import app.ble.gatt.TorviToData
import app.ble.listener.CharacteristicListener
import app.ble.listener.ConnectionListener
import com.solnotor.sdk.fitnessmachineservice.model.user.UserData
import ftmcharacteristic.CommandCharacteristic
import gattclient.GattClientCallback
import gattevents.GattEventListener
import gattevents.GattStatusListener
import torvito.FtmCommand
import java.util.UUID

/**
 * GATT client of a fitness machine. Once the services are found it gives each characteristic its
 * decoder (CharacteristicDecoders) and switches on the notifications of those that notify or
 * indicate, one descriptor write at a time. Every notification, read and write reaches the
 * listeners with the characteristic decoded (a notification its decoder rejects, none); the
 * machine's answer to the last command written comes as a CommandCharacteristic.
 */
@SuppressLint("MissingPermission")
class BleGattClient(
    private val connectionListener: ConnectionListener,
    private val characteristicListener: CharacteristicListener
) : GattClientCallback(), GattStatusListener, GattEventListener {

    private val decoders = CharacteristicDecoders()
    private val pendingNotifications = ArrayDeque<UUID>()
    private var userData: UserData? = null
    private var sentCommand: FtmCommand? = null

    init {
        setStatusListener(this)
        setEventListener(this)
    }

    /** The user whose age, height and gender the decoders use from now on (body composition). */
    fun writeUserData(userData: UserData) {
        this.userData = userData
    }

    /**
     * Writes the command to its characteristic; false without a connection, without that
     * characteristic or when the write is refused.
     */
    fun writeCommand(command: FtmCommand): Boolean {
        val gatt = bluetoothGatt ?: return false
        val characteristic = gatt.services.firstNotNullOfOrNull { it.getCharacteristic(command.uuid) }
            ?: return false
        sentCommand = command
        characteristic.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        characteristic.value = command.toBytes()
        return gatt.writeCharacteristic(characteristic)
    }

    /** Releases the connection; after a disconnection there is nothing left to release. */
    fun close() {
        bluetoothGatt?.close()
    }

    override fun onGattConnected() {
        connectionListener.onConnected()
    }

    override fun onGattDisconnected() {
        pendingNotifications.clear()
        sentCommand = null
        connectionListener.onDisconnected()
    }

    override fun onServicesResolved(services: List<ServiceDefinition>) {
        bluetoothGatt?.services.orEmpty().flatMap { it.characteristics }.forEach { characteristic ->
            decoders.addCharacteristic(characteristic)
            if (characteristic.properties and NOTIFY_OR_INDICATE != 0) {
                pendingNotifications.add(characteristic.uuid)
            }
        }
        connectionListener.onServicesDiscovered(services)
        enableNextNotification()
    }

    override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
        enableNextNotification()
    }

    // The next descriptor goes out when the previous one is written; a refused one is skipped.
    private fun enableNextNotification() {
        while (pendingNotifications.isNotEmpty()) {
            if (enableNotification(pendingNotifications.removeFirst())) return
        }
    }

    override fun wrap(characteristic: BluetoothGattCharacteristic): BaseCharacteristic<*> {
        val command = sentCommand
        if (command != null && characteristic.uuid == command.uuid) {
            val answer = CommandCharacteristic(characteristic, command)
            if (answer.isValid()) {
                sentCommand = null
                return answer
            }
        }
        return decoders.getDecoderForUser(characteristic, userData) ?: super.wrap(characteristic)
    }

    override fun onNotify(characteristic: BaseCharacteristic<*>) {
        // data its decoder rejects (wrapped as raw bytes instead) is skipped; the next notification goes on
        if (characteristic is UnknownCharacteristic && decoders.findDecoder(characteristic.characteristic.uuid) !is UnknownCharacteristic?) return
        characteristicListener.onNotify(characteristic.decoded())
    }

    override fun onReadSuccessful(characteristic: BaseCharacteristic<*>) {
        characteristicListener.onReadSuccessful(characteristic.decoded())
    }

    override fun onReadFailed(characteristic: BaseCharacteristic<*>) {
        characteristicListener.onReadFailed(characteristic.decoded())
    }

    override fun onWriteSuccessful(characteristic: BaseCharacteristic<*>) {
        characteristicListener.onWriteSuccessful(characteristic.decoded())
    }

    override fun onWriteFailed(characteristic: BaseCharacteristic<*>) {
        characteristicListener.onWriteFailed(characteristic.decoded())
    }

    @Suppress("UNCHECKED_CAST")
    private fun BaseCharacteristic<*>.decoded() = this as BaseCharacteristic<TorviToData>

    private companion object {
        const val NOTIFY_OR_INDICATE =
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_INDICATE
    }
}
