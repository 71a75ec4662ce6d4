/*
 * Mutable holder for one set of cross-trainer readings, passed on as TorviToData. Most numeric
 * fields default to -1 or -1.0, so a consumer must tell that default apart from a real reading.
 * averageSpeed instead starts at 0.0, and movementDirection starts at Forward.
 */
package app.fitness.crosstrainer

import app.ble.gatt.TorviToData
import com.solnotor.sdk.fitnessmachineservice.characteristics.CrossTrainerDataCharacteristicDecoder.Direction

data class CrossTrainerData(
    var instantaneousSpeed: Double = -1.0,
    var averageSpeed: Double =  0.0,
    var totalDistance: Int = -1,
    var stepRate: Int = -1,
    var averageStepRate: Int = -1,
    var strideCount: Int = -1,
    var inclination: Double = -1.0,
    var rampAngleSetting: Double = -1.0,
    var elevationGainPositive: Double = -1.0,
    var elevationGainNegative: Double = -1.0,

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
    var movementDirection: Direction = Direction.Forward
): TorviToData
