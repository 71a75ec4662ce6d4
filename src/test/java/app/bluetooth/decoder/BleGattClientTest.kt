/*
 * Drives BleGattClient as the GATT callback of a Robolectric shadow connection to a fitness
 * machine whose service holds a notifying status characteristic and a writable, indicating control
 * point. The shadow's connection leads the client through connection, service discovery and
 * enabling both characteristics. Notifications are then fed straight into the shadow's callback.
 * The two listeners record what reaches them in events and notified, and the assertions check both
 * the content and the order.
 */
package app.bluetooth.decoder

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Looper
import app.ble.gatt.BaseCharacteristic
import app.ble.gatt.ServiceDefinition
import app.ble.gatt.TorviToData
import app.ble.gatt.TorviToServiceDefinition
import app.ble.listener.CharacteristicListener
import app.ble.listener.ConnectionListener
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus
import ftmcharacteristic.CommandCharacteristic
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import torvito.FtmCommand
import torvito.FtmStatusOp
import java.util.UUID

/**
 * A fitness machine played by Robolectric's Bluetooth shadows: its Fitness Machine Service
 * (0x1826) notifies the machine status (0x2ADA) and indicates the control point (0x2AD9).
 */
@RunWith(RobolectricTestRunner::class)
class BleGattClientTest {

    /**
     * The standard Client Characteristic Configuration descriptor; writing it turns notifications
     * or indications on, and both characteristics carry one so that the client can do so.
     */
    private val cccd = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private val status = BluetoothGattCharacteristic(
        UUID.fromString("00002ada-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0
    ).apply { addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_WRITE)) }
    private val controlPoint = BluetoothGattCharacteristic(
        UUID.fromString("00002ad9-0000-1000-8000-00805f9b34fb"),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_INDICATE, 0
    ).apply { addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_WRITE)) }

    /**
     * Connection and write callbacks in arrival order, so the assertions check the sequence as
     * well as the content.
     */
    private val events = mutableListOf<String>()
    /**
     * Every decoded characteristic the client hands to onNotify, in order.
     */
    private val notified = mutableListOf<BaseCharacteristic<TorviToData>>()

    /**
     * The client under test is also the BluetoothGattCallback passed to connectGatt; its read
     * callbacks are empty because no read is made here.
     */
    private val client = BleGattClient(object : ConnectionListener {
        override fun onConnected() { events.add("connected") }
        override fun onDisconnected() { events.add("disconnected") }
        override fun onServicesDiscovered(services: List<ServiceDefinition>) {
            events.add("services " + services.map { it.javaClass.simpleName })
        }
    }, object : CharacteristicListener {
        override fun onNotify(characteristic: BaseCharacteristic<TorviToData>) { notified.add(characteristic) }
        override fun onReadSuccessful(characteristic: BaseCharacteristic<TorviToData>) {}
        override fun onReadFailed(characteristic: BaseCharacteristic<TorviToData>) {}
        override fun onWriteSuccessful(characteristic: BaseCharacteristic<TorviToData>) { events.add("written") }
        override fun onWriteFailed(characteristic: BaseCharacteristic<TorviToData>) { events.add("write failed") }
    })

    /**
     * Runs the work queued on the main looper, so that everything the connection set off has
     * happened before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun connectsDecodesTheMachineStatusAndTakesTheAnswerToACommand() {
        val address = "D0:0D:00:00:00:26"
        val machine = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        val gatt = machine.connectGatt(RuntimeEnvironment.getApplication(), false, client, BluetoothDevice.TRANSPORT_LE)
        val ftms = BluetoothGattService(UUID.fromString("00001826-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        ftms.addCharacteristic(status)
        ftms.addCharacteristic(controlPoint)
        // Discovery finds only the services added this way, and the two allow calls let the client
        // turn on notifications for these characteristics.
        shadowOf(gatt).addDiscoverableService(ftms)
        shadowOf(gatt).allowCharacteristicNotification(status)
        shadowOf(gatt).allowCharacteristicNotification(controlPoint)
        // Reports the link as connected to the client; discovery and the descriptor writes follow
        // from that, and idle lets them run.
        shadowOf(gatt).notifyConnection(address)
        idle()

        // Exactly these two events are recorded. The descriptor writes do not reach
        // onWriteSuccessful, and the service list holds one definition.
        assertEquals(listOf("connected", "services [${TorviToServiceDefinition::class.java.simpleName}]"), events)
        // one descriptor after the other: notifications of the status, indications of the control point
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, status.getDescriptor(cccd).value)
        // Each descriptor got the value that matches its characteristic: notify for the status,
        // indicate for the control point.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, controlPoint.getDescriptor(cccd).value)

        // target power changed
        status.value = byteArrayOf(0x08, 0x64, 0x00)
        // Calls the client's callback directly, as the stack would on a notification; 0x08 is the
        // op code and 0x64 0x00 is 100, low byte first.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, status)
        assertEquals(FtmStatusOp(OpCodeStatus.TARGET_POWER_CHANGED, 100.0), notified.single().getValue())

        // request control (op code 0x00), answered with success
        assertTrue(client.writeCommand(FtmCommand(controlPoint.uuid, 0x00)))
        // Only the op code is written when the command has no parameters.
        assertArrayEquals(byteArrayOf(0x00), shadowOf(gatt).latestWrittenBytes)
        // An FTMS response carries the response op code 0x80, then the request's op code 0x00,
        // then result 0x01; the client turns it into a command whose parameter list holds the
        // result.
        controlPoint.value = byteArrayOf(0x80.toByte(), 0x00, 0x01)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, controlPoint)
        // Control point indications reach onNotify as a CommandCharacteristic, so the cast holds
        // for the last one.
        val answer = notified.last() as CommandCharacteristic
        assertEquals(FtmCommand(controlPoint.uuid, 0x00, listOf<Byte>(0x01)), answer.getValue())
    }
}
