package com.solnotor.mywellness.sdk.android.core.model

/** A user's status in a facility; _Undefined when not given. */
enum class FacilityUserStatusTypes {
    _Undefined
}
