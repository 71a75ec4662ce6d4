package metrics

import app.ble.gatt.TorviToData

/**
 * Latest treadmill values (speed in km/h, distance in metres); -1 marks a value not reported yet.
 */
data class TreadmillMetrics(
    var instantaneousSpeed: Double = -1.0,
    var heartRate: Double = -1.0,
    var averageSpeed: Double = -1.0,
    var totalDistance: Double = -1.0,
    var running: Boolean = false,
) : TorviToData
