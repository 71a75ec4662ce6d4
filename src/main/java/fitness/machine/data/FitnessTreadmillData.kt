/*
 * Holds one set of treadmill readings in mutable fields and implements TorviToData. Most fields
 * start at -1 or -1.0, but averageSpeed and averagePace start at 0.0, so checking for -1 cannot
 * show whether those two were ever set.
 */
package fitness.machine.data

import app.ble.gatt.TorviToData

data class FitnessTreadmillData(

    var instantaneousSpeed: Double = -1.0,

    var averageSpeed: Double = 0.0,

    var totalDistance: Int = -1,

    var inclination: Double = -1.0,

    var rampAngleSetting: Double = -1.0,

    var elevationGainPositive: Double = -1.0,

    var elevationGainNegative: Double = -1.0,

    var instantaneousPace: Double = -1.0,

    var averagePace: Double = 0.0,

    var totalEnergy: Int = -1,

    var energyPerHour: Int = -1,

    var energyPerMinute: Int = -1,

    var heartRate: Int = -1,

    var metabolicEquivalent: Double = -1.0,

    var elapsedTime: Int = -1,

    var remainingTime: Int = -1,

    var forceOnBelt: Int = -1,

    var powerOutput: Int = -1

): TorviToData
