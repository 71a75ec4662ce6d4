package sensor

import app.ble.gatt.TorviToData

/**
 * Base of the machine's physical-sensor readings (presence sensors, buttons, gym-kit link).
 */
abstract class SensorDataBase : TorviToData
