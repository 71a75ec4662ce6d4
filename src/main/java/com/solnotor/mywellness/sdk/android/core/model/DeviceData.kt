package com.solnotor.mywellness.sdk.android.core.model

/** A device record as the core service returns it. */
class DeviceData
