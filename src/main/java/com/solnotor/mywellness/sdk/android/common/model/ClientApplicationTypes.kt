package com.solnotor.mywellness.sdk.android.common.model

/** The client application an action was done from; _Undefined when not given. */
enum class ClientApplicationTypes {
    _Undefined
}
