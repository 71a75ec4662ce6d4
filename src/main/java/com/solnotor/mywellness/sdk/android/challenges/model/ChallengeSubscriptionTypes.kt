package com.solnotor.mywellness.sdk.android.challenges.model

/** How users join a challenge; _Undefined when not given. */
enum class ChallengeSubscriptionTypes {
    _Undefined
}
