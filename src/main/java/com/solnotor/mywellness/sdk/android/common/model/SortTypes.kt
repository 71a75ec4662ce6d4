package com.solnotor.mywellness.sdk.android.common.model

/** Sort order of a list request. */
enum class SortTypes {
    _Undefined, Asc
}
