package com.solnotor.mywellness.sdk.android.challenges.model

/** The outcome of joining a challenge; _Undefined when not given. */
enum class JoinChallengeResultTypes {
    _Undefined
}
