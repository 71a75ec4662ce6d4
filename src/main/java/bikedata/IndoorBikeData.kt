package bikedata

import app.ble.gatt.TorviToData

/**
 * Latest FTMS Indoor Bike Data values; -1 marks a value the bike did not report.
 */
data class IndoorBikeData(
    var instantaneousSpeed: Double = -1.0,
    var averageSpeed: Double = -1.0,
    var instantaneousCadence: Double = -1.0,
    var averageCadence: Double = -1.0,
    var totalDistance: Int = -1,
    var resistanceLevel: Int = -1,
    var instantaneousPower: Int = -1,
    var averagePower: Int = -1,
    var totalEnergy: Int = -1,
    var energyPerHour: Int = -1,
    var energyPerMinute: Int = -1,
    var heartRate: Int = -1,
    var metabolicEquivalent: Double = -1.0,
    var elapsedTime: Int = -1,
    var remainingTime: Int = -1,
) : TorviToData
