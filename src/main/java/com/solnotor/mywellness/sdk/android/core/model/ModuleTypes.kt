package com.solnotor.mywellness.sdk.android.core.model

/** A module a chain enables; _Undefined when not given. */
enum class ModuleTypes {
    _Undefined
}
