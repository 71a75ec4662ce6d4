package com.solnotor.mywellness.sdk.android.challenges.model

/** How the winners of a challenge are chosen; _Undefined when not given. */
enum class ChallengeWinnerTypes {
    _Undefined
}
