/*
 * Decodes a custom sensor notification into one of two sensor-data types, chosen by payload
 * length. isValid parses the payload and stores the result in a late-initialised field, and
 * getValue reads it back, so getValue returns something only after isValid has accepted a payload.
 * Presence and button flags count as true only when their byte equals exactly 1.
 */
package app.ble.characteristic

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BaseCharacteristic
import com.solnotor.sdk.fitnessmachineservice.model.common.GymKitConnectionType
import fitness.machine.data.MyRunPhysicalSensorData
import sensor.SensorDataBase
import sensor.SimpleSensorData

class CustomPhysicalSensorDataCharacteristic(c: BluetoothGattCharacteristic) :
    BaseCharacteristic<SensorDataBase?>(c) {

    private lateinit var sensorData: SensorDataBase

    override fun isValid(): Boolean {
        // Length picks the layout: 3 bytes give presence and connection; 5 or 6 bytes add a button
        // byte and two joystick bytes, and only the sixth byte carries the connection. Any other
        // length returns false and leaves the stored data untouched.
        when (characteristic.value.size) {
            3 -> { // Basic sensor data
                val isInductivePresence: Boolean = characteristic.value[0].toInt() == 1
                val isOpticalPresence: Boolean = characteristic.value[1].toInt() == 1
                // Connection byte 1 maps to APPLE and 2 to SAMSUNG; every other value, including
                // 0, means DISCONNECTED.
                val connectionType: GymKitConnectionType = when (characteristic.value[2].toInt()) {
                    1 -> GymKitConnectionType.APPLE
                    2 -> GymKitConnectionType.SAMSUNG
                    else -> GymKitConnectionType.DISCONNECTED
                }
                sensorData = SimpleSensorData(isInductivePresence, isOpticalPresence, connectionType)
            }
            5, 6 -> {
                val isInductivePresence: Boolean = characteristic.value[0].toInt() == 1
                val isOpticalPresence: Boolean = characteristic.value[1].toInt() == 1
                val mainButtonPressed: Boolean = characteristic.value[2].toInt() == 1
                // Joystick bytes stay signed, so 0xFF becomes -1 after toInt.
                val joystickXPressed: Byte = characteristic.value[3]
                val joystickYPressed: Byte = characteristic.value[4]
                val connectionType: GymKitConnectionType = if (characteristic.value.size > 5) {
                    when (characteristic.value[5].toInt()) {
                        1 -> GymKitConnectionType.APPLE
                        2 -> GymKitConnectionType.SAMSUNG
                        else -> GymKitConnectionType.DISCONNECTED
                    }
                } else {
                    GymKitConnectionType.DISCONNECTED
                }
                sensorData = MyRunPhysicalSensorData(
                    inductivePresence = isInductivePresence,
                    opticalPresence = isOpticalPresence,
                    mainButtonPressed = mainButtonPressed,
                    speedJoystickState = joystickXPressed.toInt(),
                    inclinationJoystickState = joystickYPressed.toInt(),
                    gymKitConnectionType = connectionType
                )
            }
            else -> return false
        }
        return true
    }

    /**
     * Null until the first accepted payload.
     */
    override fun getValue(): SensorDataBase? =
        if (::sensorData.isInitialized) sensorData else null

    override fun toString() = "CustomPhysicalSensorDataCharacteristic(sensorData=${getValue()})"
}
