package com.solnotor.sdk.fitnessmachineservice.model

import app.ble.gatt.TorviToData

/**
 * FTMS Training Status (0x2AD3) values, in code order: the ordinal is the status byte.
 */
enum class TrainingStatus : TorviToData {
    OTHER,
    IDLE,
    WARMING_UP,
    LOW_INTENSITY_INTERVAL,
    HIGH_INTENSITY_INTERVAL,
    RECOVERY_INTERVAL,
    ISOMETRIC,
    HEART_RATE_CONTROL,
    FITNESS_TEST,
    SPEED_OUTSIDE_CONTROL_REGION_LOW,
    SPEED_OUTSIDE_CONTROL_REGION_HIGH,
    COOL_DOWN,
    WATT_CONTROL,
    MANUAL_MODE,
    PRE_WORKOUT,
    POST_WORKOUT,
}
