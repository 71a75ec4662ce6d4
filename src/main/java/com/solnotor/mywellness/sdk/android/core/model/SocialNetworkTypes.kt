package com.solnotor.mywellness.sdk.android.core.model

/** The social network an account signs in with; _Undefined when not given. */
enum class SocialNetworkTypes {
    _Undefined
}
