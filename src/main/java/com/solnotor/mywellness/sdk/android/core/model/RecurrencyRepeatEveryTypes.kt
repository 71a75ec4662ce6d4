package com.solnotor.mywellness.sdk.android.core.model

/** How often a recurring event repeats; _Undefined when not given. */
enum class RecurrencyRepeatEveryTypes {
    _Undefined
}
