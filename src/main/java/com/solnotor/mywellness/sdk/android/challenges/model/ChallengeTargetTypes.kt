package com.solnotor.mywellness.sdk.android.challenges.model

/** What a challenge measures; _Undefined when not given. */
enum class ChallengeTargetTypes {
    _Undefined
}
