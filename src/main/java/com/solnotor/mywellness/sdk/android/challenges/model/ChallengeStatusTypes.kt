package com.solnotor.mywellness.sdk.android.challenges.model

/** The state of a challenge; _Undefined when not given. */
enum class ChallengeStatusTypes {
    _Undefined
}
