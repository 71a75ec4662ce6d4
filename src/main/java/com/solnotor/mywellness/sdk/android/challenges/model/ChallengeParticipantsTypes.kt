package com.solnotor.mywellness.sdk.android.challenges.model

/** Who takes part in a challenge; _Undefined when not given. */
enum class ChallengeParticipantsTypes {
    _Undefined
}
