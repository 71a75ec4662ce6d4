package com.solnotor.mywellness.sdk.android.core.model

/** The outcome of cancelling a booking; _Undefined when not given. */
enum class UnBookEventResultTypes {
    _Undefined
}
