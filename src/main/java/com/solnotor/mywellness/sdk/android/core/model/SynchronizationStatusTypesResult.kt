package com.solnotor.mywellness.sdk.android.core.model

/** The synchronization state of an event; _Undefined when not given. */
enum class SynchronizationStatusTypesResult {
    _Undefined
}
