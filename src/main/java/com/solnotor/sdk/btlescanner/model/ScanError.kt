package com.solnotor.sdk.btlescanner.model

/**
 * Why a Bluetooth LE scan cannot run or stopped.
 */
enum class ScanError {
    BLUETOOTH_NOT_AVAILABLE,
    BLUETOOTH_DISABLED,
    PERMISSION_DENIED,
    SCAN_FAILED,
}
