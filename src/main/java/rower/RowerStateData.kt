package rower

import app.ble.gatt.TorviToData

/**
 * Summary state of a rowing exercise as the rower's state characteristic reports it.
 */
data class RowerStateData(
    var exeType: Int = 0,
    var exePhase: Int = 0,
    var goal: Int = 0,
    var avgStroke: Double = 0.0,
    var maxStroke: Double = 0.0,
    var totalDistance: Int = 0,
    var avgPace: Int = 0,
    var maxPace: Int = 0,
    var avgPower: Int = 0,
    var maxPower: Int = 0,
    var avgHeartRate: Int = 0,
    var maxHeartRate: Int = 0,
    var expendedEnergy: Int = 0,
    var metabolicEquivalent: Double = 0.0,
    var repetitions: Int = 0,
    var elapsedTime: Int = 0,
    var unitySelfStatus: Int = 0,
    var remainingGoal: Int = 0,
) : TorviToData
