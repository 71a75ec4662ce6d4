package com.solnotor.mywellness.sdk.android.core.model

/** The trend of a leaderboard position; _Undefined when not given. */
enum class LeaderboardTrendTypes {
    _Undefined
}
