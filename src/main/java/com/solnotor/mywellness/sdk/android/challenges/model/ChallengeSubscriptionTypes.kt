package com.solnotor.mywellness.sdk.android.challenges.model

/** How users join a challenge; _Undefined when not given. Every member of the club takes part in an Automatic one. */
enum class ChallengeSubscriptionTypes {
    _Undefined,
    Automatic
}
