/*
 * Manages one GATT connection to a fitness machine and routes its events to the caller. connect
 * builds a BleGattClient around two listener objects: one reports connection state, the other
 * reports characteristic reads, writes and notifications. Each event is logged and then passed on
 * through the main-dispatcher scope, either to the connect listener or to callbacks registered for
 * a characteristic UUID. A single pending-command slot keeps commands in order. A notification on
 * the command characteristic with the same UUID clears the slot and writes the first queued
 * command.
 */
package fitness.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Build
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.TorviToData
import app.ble.gatt.ServiceDefinition
import app.ble.listener.CharacteristicListener
import app.ble.listener.ConnectionListener
import app.bluetooth.decoder.BleGattClient
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus
import com.solnotor.sdk.fitnessmachineservice.model.user.UserData
import torvito.FtmCommand
import ftmcharacteristic.CommandCharacteristic
import torvito.FtmStatusOp
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TorviToClient {

    /**
     * Logging, connect-listener calls and data callbacks are launched here rather than run inside
     * the GATT event, so they run on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    private val logger = TorviToLog()

    /**
     * Copy-on-write lets subscribe add entries and notifyCallbacks remove one-shot entries while
     * other events read the list.
     */
    private val callbacks = CopyOnWriteArrayList<UuidCharacteristicFilter<*>>()

    private var gattClient: BleGattClient? = null

    private var connectJob: Job? = null

    /**
     * Exactly one argument is non-null per call, which marks the event: connected, disconnected or
     * services discovered.
     */
    private var connectListener: ((Unit?, Unit?, List<ServiceDefinition>?) -> Unit)? = null

    private val pendingCommands = CopyOnWriteArrayList<FtmCommand>()

    /**
     * Holds the command that was written and is still waiting for its notification; null means
     * none is outstanding.
     */
    private var pendingCommand: FtmCommand? = null

    @SuppressLint("MissingPermission")
    fun connect(
        context: Context,
        device: BluetoothDevice,
        connectListener: ((connected: Unit?, disconnected: Unit?, services: List<ServiceDefinition>?) -> Unit)?
    ): BluetoothDevice {

        // Only onDisconnected resets gattClient, so calling connect right after disconnect()
        // throws IllegalArgumentException until that callback has run.
        require(gattClient == null) { "An Active connection is established" }

        scope.launch { logger.log("Request connect to: ${device.address}") }

        this.connectListener = connectListener

        // The client is passed to connectGatt as the GATT callback and receives both listeners.
        val client = BleGattClient(connectionListener, characteristicListener).also { gattClient = it }

        // Force the LE transport where the platform allows choosing it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // autoConnect is false, so this is a direct connection attempt.
            device.connectGatt(context, false, client, BluetoothDevice.TRANSPORT_LE)
        } else {
            device.connectGatt(context, false, client)
        }

        return device
    }

    fun disconnect() {
        scope.launch { logger.log("Request disconnect") }
        // Does nothing when not connected; state is cleared later in onDisconnected.
        gattClient?.disconnect()
    }

    fun writeUserData(userData: UserData) {
        gattClient?.writeUserData(userData)
    }

    private val connectionListener = object : ConnectionListener {

        override fun onConnected() {
            scope.launch { logger.log("Connected") }
            scope.launch { connectListener?.invoke(Unit, null, null) }
        }

        override fun onDisconnected() {
            scope.launch { logger.log("Disconnected") }
            connectJob?.cancel()
            // Closing and clearing the client here is what allows connect to be called again.
            gattClient?.close()
            gattClient = null
            scope.launch { connectListener?.invoke(null, Unit, null) }
        }

        override fun onServicesDiscovered(services: List<ServiceDefinition>) {
            scope.launch { logger.logServices(services) }
            scope.launch { connectListener?.invoke(null, null, services) }
        }
    }

    private val characteristicListener = object : CharacteristicListener {

        override fun onNotify(characteristic: BaseCharacteristic<TorviToData>) {

            // Status values get their opCode looked up again by name, and commands get a new
            // parameter list, so callbacks never hold the characteristic's own list.
            val data: TorviToData = when (val value = characteristic.getValue()) {
                is FtmStatusOp -> value.copy(opCode = OpCodeStatus.fromName(value.opCode?.toString()))
                is FtmCommand -> FtmCommand(value.uuid, value.opCode, ArrayList(value.parameters))
                else -> characteristic.getValue()
            }

            // Only subscriptions created by subscribe receive notifications.
            val persistentCallbacks = callbacks.filterIsInstance<PersistentCharacteristicFilter<*>>()

            scope.launch { logger.logNotification(characteristic.characteristic.uuid, data) }

            notifyCallbacks(characteristic, data, true, persistentCallbacks)

            // A notification on the command characteristic completes the pending command
            (characteristic as? CommandCharacteristic)?.let { commandCharacteristic ->
                val uuid = commandCharacteristic.command.uuid
                if (uuid == pendingCommand?.uuid) {
                    pendingCommand = null
                    sendNextPending()
                }
            }
        }

        override fun onReadSuccessful(characteristic: BaseCharacteristic<TorviToData>) {
            scope.launch { logger.log("Read successful $characteristic") }
            notifyCallbacks(characteristic, characteristic.getValue(), true, callbacks)
        }

        override fun onReadFailed(characteristic: BaseCharacteristic<TorviToData>) {
            scope.launch { logger.log("Read failed $characteristic") }
            notifyCallbacks(characteristic, characteristic.getValue(), false, callbacks)
        }

        override fun onWriteSuccessful(characteristic: BaseCharacteristic<TorviToData>) {

            scope.launch { logger.log("Write successful $characteristic") }

            // Write results go only to non-persistent callbacks; write failures, by contrast,
            // reach every registered callback.
            val temporaryCallbacks = callbacks.filterNot { it is PersistentCharacteristicFilter<*> }

            notifyCallbacks(characteristic, characteristic.getValue(), true, temporaryCallbacks)
        }

        @Suppress("UNCHECKED_CAST")
        private fun notifyCallbacks(
            characteristic: BaseCharacteristic<TorviToData>,
            data: TorviToData,
            success: Boolean,
            callbackList: List<UuidCharacteristicFilter<*>>
        ) {

            // Each filter's matches call decides whether this characteristic is its target.
            val filtered = callbackList.filter { it.matches(characteristic) }

            filtered.forEach { callback ->
                scope.launch {
                    (callback.getCallback() as (data: TorviToData?, success: Boolean) -> Unit)
                        .invoke(data, success)
                }
                // The one-shot entry is removed right away, before its launched callback has run.
                if (callback.getRemoveAfterCallback()) {
                    callbacks.remove(callback)
                }
            }
        }

        override fun onWriteFailed(characteristic: BaseCharacteristic<TorviToData>) {
            scope.launch { logger.log("Write failed $characteristic") }
            notifyCallbacks(characteristic, characteristic.getValue(), false, callbacks)
        }
    }

    fun <T : TorviToData> subscribe(
        characteristic: UUID,
        enableLogs: Boolean = false,
        callback: (data: T, success: Boolean) -> Unit
    ) {
        logger.trackCharacteristic(enableLogs, characteristic)
        // Every subscription is persistent, so it keeps receiving notifications for as long as it
        // is registered.
        addCallback(PersistentCharacteristicFilter(characteristic, callback))
    }

    private fun <T : TorviToData> addCallback(
        callbackData: UuidCharacteristicFilter<T>
    ) {
        callbacks.add(callbackData)
    }

    private fun sendNextPending() {

        // Only one command is in flight at a time; the next one is written after the matching
        // notification clears the slot.
        if (pendingCommand != null)
            return

        val nextCommand = pendingCommands.firstOrNull()

        nextCommand?.let {
            gattClient?.writeCommand(nextCommand)
        }

        // If the queue is empty this stays null. If there is a command, it becomes pending even
        // when gattClient is null.
        pendingCommand = nextCommand
    }
}
