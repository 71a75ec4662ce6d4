package com.solnotor.mywellness.sdk.android.common.model

/** How a piece of equipment is used; _Undefined when not given. */
enum class EquipmentUsageTypes {
    _Undefined
}
