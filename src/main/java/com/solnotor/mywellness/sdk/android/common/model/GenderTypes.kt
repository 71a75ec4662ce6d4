package com.solnotor.mywellness.sdk.android.common.model

/** A person's gender as the services send it; _Undefined when not given. */
enum class GenderTypes {
    _Undefined, M, F, O
}
