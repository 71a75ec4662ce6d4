/*
 * Holds presence flags, button and joystick states, and a GymKit connection type, with defaults of
 * false, 0 and DISCONNECTED. All fields are private, but the data class's equals, hashCode and
 * toString still include them.
 */
package fitness.machine.data

import com.solnotor.sdk.fitnessmachineservice.model.common.GymKitConnectionType
import sensor.SensorDataBase

data class MyRunPhysicalSensorData(

    private var inductivePresence: Boolean = false,

    private var opticalPresence: Boolean = false,

    private var mainButtonPressed: Boolean = false,

    private var speedJoystickState: Int = 0,

    private var inclinationJoystickState: Int = 0,

    private var gymKitConnectionType: GymKitConnectionType = GymKitConnectionType.DISCONNECTED

): SensorDataBase()
