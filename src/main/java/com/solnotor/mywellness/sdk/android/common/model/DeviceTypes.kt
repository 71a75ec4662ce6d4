package com.solnotor.mywellness.sdk.android.common.model

/** The kind of a device a user connects. */
enum class DeviceTypes {
    _Undefined, HeartRateMonitor
}
