/*
 * Drives TorviToClient through a connect, one status notification and a disconnect, with
 * Robolectric's Bluetooth shadows playing the remote machine. The subscription on the status UUID
 * is registered before connect. The shadow GATT is fetched only after connect has opened one. Its
 * service and notification permission are set before the connection is announced, so discovery
 * reports exactly one service. The GATT callbacks arrive through the main looper, so idle() runs
 * between each step and its assertions.
 */
package fitness.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.os.Looper
import com.solnotor.sdk.fitnessmachineservice.model.status.OpCodeStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import torvito.FtmStatusOp
import java.util.UUID

/**
 * A treadmill played by Robolectric's Bluetooth shadows: its Fitness Machine Service (0x1826)
 * notifies the machine status (0x2ADA).
 */
@RunWith(RobolectricTestRunner::class)
class TorviToClientTest {

    /**
     * The Client Characteristic Configuration descriptor, which the client writes to turn on
     * notifications for the status characteristic.
     */
    private val cccd = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    private val statusUuid = UUID.fromString("00002ada-0000-1000-8000-00805f9b34fb")

    /**
     * Runs the tasks queued on Robolectric's main looper, so posted callbacks reach the lists
     * before an assertion reads them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun connectsAndHandsTheMachineStatusToItsSubscriberUntilTheMachineGoesAway() {
        val address = "D0:0D:00:00:00:26"
        val status = BluetoothGattCharacteristic(statusUuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(cccd, BluetoothGattDescriptor.PERMISSION_WRITE)) }
        val ftms = BluetoothGattService(UUID.fromString("00001826-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(status) }
        val machine = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)

        val client = TorviToClient()
        val events = mutableListOf<String>()
        val statuses = mutableListOf<FtmStatusOp>()
        client.subscribe<FtmStatusOp>(statusUuid) { data, success -> if (success) statuses.add(data) }
        // The lambda tests connected first, then disconnected, and otherwise treats the event as a
        // service list, so the order of events can be compared as one list of strings.
        client.connect(RuntimeEnvironment.getApplication(), machine) { connected, disconnected, services ->
            events.add(if (connected != null) "connected" else if (disconnected != null) "disconnected" else "services ${services!!.size}")
        }

        // single() fails unless connect opened exactly one GATT connection to this device.
        val gatt = shadowOf(machine).bluetoothGatts.single()
        shadowOf(gatt).addDiscoverableService(ftms)
        shadowOf(gatt).allowCharacteristicNotification(status)
        shadowOf(gatt).notifyConnection(address)
        idle()
        assertEquals(listOf("connected", "services 1"), events)

        // target power changed to 100 W (a 16-bit value)
        status.value = byteArrayOf(0x08, 0x64, 0x00)
        // Calls the client's GATT callback directly, as the stack would on a notification; the two
        // bytes after the op code read little-endian give 0x64 + 0x00·256 = 100.
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, status)
        idle()
        assertEquals(listOf(FtmStatusOp(OpCodeStatus.TARGET_POWER_CHANGED, 100.0)), statuses)

        // Ends the connection, which must produce a disconnected event as the last entry.
        shadowOf(gatt).notifyDisconnection(address)
        idle()
        assertEquals("disconnected", events.last())
    }
}
