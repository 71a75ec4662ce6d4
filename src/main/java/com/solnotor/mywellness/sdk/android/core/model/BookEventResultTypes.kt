package com.solnotor.mywellness.sdk.android.core.model

/** The outcome of booking an event; _Undefined when not given. */
enum class BookEventResultTypes {
    _Undefined
}
